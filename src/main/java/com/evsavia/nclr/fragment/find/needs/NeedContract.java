/*
 * Pairs the view callbacks and the presenter request used by the needs list screen. The
 * presenter's getList takes paging and filter arguments, and the view receives results through
 * these callbacks.
 */
package com.evsavia.nclr.fragment.find.needs;

import com.evsavia.nclr.base.list.ListBaseView;
import com.evsavia.nclr.base.mvp.BaseView;

import java.util.List;

public class NeedContract {
    public interface View extends BaseView, ListBaseView {

        void articleSuccess(NeedsBean bean);

        void fragmentFinish();

        void updateResultList(List<NeedsBean> list);

    }

    public interface Presenter  {


        /**
         * All filters are passed as strings, including keyworks and addredd, alongside an int type
         * and page number.
         */
        void getList(int type,int page,String classId,String timeId,String PriceId,String lon,String lat,String keyworks,String addredd,String extra);
    }
}
