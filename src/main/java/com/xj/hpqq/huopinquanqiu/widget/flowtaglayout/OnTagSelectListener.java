/*
 * A callback that receives the layout and the positions of the selected tags.
 */
package com.xj.hpqq.huopinquanqiu.widget.flowtaglayout;

import java.util.List;

/*标签选中回调*/
public interface OnTagSelectListener {
    void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
}
