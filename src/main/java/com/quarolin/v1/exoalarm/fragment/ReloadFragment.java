/*
 * Callback contract for fragments that can be told to reload.
 */
package com.quarolin.v1.exoalarm.fragment;

public interface ReloadFragment {
    public void reloadFragment();
}
