/*
 * An empty holder type whose constructor accepts a BaseView and keeps no state.
 */
package app.ui2;

import com.smaato.soma.BaseView;

public class BaseViewHolder {

    public BaseViewHolder(BaseView baseView) {
    }
}
