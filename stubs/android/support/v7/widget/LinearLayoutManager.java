// Stand-in for recyclerview-v7's LinearLayoutManager, which no registry here serves:
// it gives the RecyclerView stand-in its orientation.
package android.support.v7.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    final int mOrientation;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.mOrientation = orientation;
    }
}
