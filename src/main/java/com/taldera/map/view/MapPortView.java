/*
 * Container that inflates layout_map_view_port into itself from every constructor and keeps the
 * child with id squareView for callers.
 */
package com.taldera.map.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.taldera.map.R;

public class MapPortView extends RelativeLayout {

    public View squareView;

    public MapPortView(Context context) {
        super(context);
        initView();
    }

    public MapPortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MapPortView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Because attachToRoot is true, the inflated views are added under this layout and the
        // returned root is this view, so the lookup searches its new children.
        View root = inflater.inflate(R.layout.layout_map_view_port, this, true);
        squareView = root.findViewById(R.id.squareView);
    }

    public View getSquareView() {
        return squareView;
    }
}
