/*
 * Stand-in for SuperToasts 2.x's com.github.johnpersano.supertoasts.library.SuperToast (no registry
 * serves SuperToasts 2.x): the part every toast shares. A shown toast dismisses itself when its
 * duration has passed and then tells its OnDismissListener. cancelAllSuperToasts takes every shown
 * toast away at once without telling their listeners.
 */
package com.github.johnpersano.supertoasts.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class SuperToast {
    private static final List<SuperToast> showingToasts = new ArrayList<>();
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    protected final Context context;
    protected String text;
    protected Parcelable token;
    private int duration = 2000;
    private OnDismissListener onDismissListener;
    private View view;
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    protected SuperToast(Context context) {
        this.context = context;
    }

    public interface OnDismissListener {
        void onDismiss(View view, Parcelable token);
    }

    public SuperToast setText(String text) {
        this.text = text;
        return this;
    }

    public SuperToast setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    // The tag names a listener so that it can be restored after the activity is recreated; this
    // stand-in keeps no toast across that, so the tag is not used.
    public SuperToast setOnDismissListener(String tag, OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
        return this;
    }

    private boolean isShowing() {
        return this.view != null;
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        this.view = onCreateView();
        attachView(this.view);
        showingToasts.add(this);
        mainHandler.postDelayed(this.dismissRunnable, this.duration);
    }

    public void dismiss() {
        View shownView = remove();
        if (shownView != null && this.onDismissListener != null) {
            this.onDismissListener.onDismiss(shownView, this.token);
        }
    }

    public static void cancelAllSuperToasts() {
        for (SuperToast superToast : new ArrayList<>(showingToasts)) {
            superToast.remove();
        }
    }

    // Takes the toast off the screen; returns the view it showed, or null if it was not showing.
    private View remove() {
        View shownView = this.view;
        if (shownView == null) {
            return null;
        }
        mainHandler.removeCallbacks(this.dismissRunnable);
        showingToasts.remove(this);
        detachView(shownView);
        this.view = null;
        return shownView;
    }

    protected abstract View onCreateView();

    protected abstract void attachView(View view);

    protected abstract void detachView(View view);
}
