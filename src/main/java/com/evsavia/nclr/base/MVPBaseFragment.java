package com.evsavia.nclr.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.evsavia.nclr.base.mvp.BasePresenterImpl;
import com.evsavia.nclr.base.mvp.BaseView;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Fragment bound to a presenter. The presenter class is the second type argument given where a
 * screen extends MVPBaseFragment (or MVPBaseListFragment); it is created with its no-arg
 * constructor when the fragment is constructed, gets this fragment as its view, and is detached
 * in onDestroy. The subclass implements its contract View (V).
 */
public abstract class MVPBaseFragment<V extends BaseView, P extends BasePresenterImpl<V>> extends BaseFragment {

    protected P presenter;

    @SuppressWarnings("unchecked")
    public MVPBaseFragment() {
        presenter = createPresenter(getClass());
        presenter.attachView((V) this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Attached again in case this instance comes back after onDestroy.
        presenter.attachView((V) this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    /**
     * Walks up from the concrete class to the first MVPBaseFragment<V, P> or
     * MVPBaseListFragment<V, P, T> supertype and instantiates P.
     */
    @SuppressWarnings("unchecked")
    static <P> P createPresenter(Class<?> screenClass) {
        Class<?> c = screenClass;
        while (c != null && c != Object.class) {
            Type type = c.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                ParameterizedType pt = (ParameterizedType) type;
                Type raw = pt.getRawType();
                if (raw == MVPBaseFragment.class || raw == MVPBaseListFragment.class || raw == MVPBaseActivity.class) {
                    Type arg = pt.getActualTypeArguments()[1];
                    if (arg instanceof ParameterizedType) {
                        arg = ((ParameterizedType) arg).getRawType();
                    }
                    if (!(arg instanceof Class)) {
                        throw new IllegalStateException(screenClass.getName() + ": presenter type is not a class: " + arg);
                    }
                    try {
                        java.lang.reflect.Constructor<?> ctor = ((Class<?>) arg).getDeclaredConstructor();
                        ctor.setAccessible(true);
                        return (P) ctor.newInstance();
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException("Cannot create presenter " + arg + " for " + screenClass.getName(), e);
                    }
                }
            }
            c = c.getSuperclass();
        }
        throw new IllegalStateException(screenClass.getName() + " gives no presenter type argument");
    }
}
