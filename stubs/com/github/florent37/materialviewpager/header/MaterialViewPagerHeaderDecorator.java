// Plain stand-in for materialviewpager's header decorator, which no registry here serves: it decorates nothing.
package com.github.florent37.materialviewpager.header;

import android.support.v7.widget.RecyclerView;

public class MaterialViewPagerHeaderDecorator extends RecyclerView.ItemDecoration {
}
