/*
 * Shows one of several state panels from view_loading_layout over the caller's content: loading,
 * empty, error message, no network or not found. Every panel starts hidden, and showLoading,
 * showMessage and showEmpty make this view visible and switch on exactly one panel. Taps on the
 * no-network, empty and message panels are passed to the LoadCallback set with setListener, if one
 * is set.
 */
package com.calridex.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calridex.R;

import unnamed.LoadCallback;

public class LoadingView extends LinearLayout implements View.OnClickListener {

    private View noNetworkLayout;
    private View loadingLayout;
    private View emptyLayout;
    private View messageLayout;
    private View noFoundLayout;
    private TextView messageText;
    private LoadCallback listener;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Inflated without a root, so the XML root's layout params are ignored and replaced by the
        // MATCH_PARENT ones below.
        View parent = LayoutInflater.from(getContext()).inflate(R.layout.view_loading_layout, null);
        initNoNetworkLayout(parent);
        initLoadingLayout(parent);
        initEmptyLayout(parent);
        initMessageLayout(parent);
        // Must follow initMessageLayout, since initNoFoundLayout reads messageLayout.
        initNoFoundLayout(parent);
        // Clears any existing children so only the inflated layout remains.
        removeAllViews();
        addView(parent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    private void initNoNetworkLayout(View view) {
        noNetworkLayout = view.findViewById(R.id.load_layout_nonetwork);
        noNetworkLayout.setOnClickListener(this);
        noNetworkLayout.setVisibility(GONE);
    }

    private void initLoadingLayout(View view) {
        // No click listener is set here, so taps on the loading panel never reach onClick.
        loadingLayout = view.findViewById(R.id.load_layout_load);
        loadingLayout.setVisibility(GONE);
    }

    private void initEmptyLayout(View view) {
        emptyLayout = view.findViewById(R.id.load_layout_empty);
        emptyLayout.setOnClickListener(this);
        emptyLayout.setVisibility(GONE);
    }

    private void initMessageLayout(View view) {
        messageLayout = view.findViewById(R.id.load_message_layout);
        messageLayout.setOnClickListener(this);
        // This text is set by showMessage and read back in onClick.
        messageText = (TextView)messageLayout.findViewById(R.id.message_text);
        messageLayout.setVisibility(GONE);
    }

    private void initNoFoundLayout(View view) {
        noFoundLayout = view.findViewById(R.id.load_layout_no_found);
        noFoundLayout.setVisibility(GONE);
        messageText = (TextView)messageLayout.findViewById(R.id.message_text);
    }

    /**
     * Each show method sets this view VISIBLE as well as the chosen panel.
     */
    public void showLoading() {
        setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(GONE);
        loadingLayout.setVisibility(VISIBLE);
        emptyLayout.setVisibility(GONE);
        messageLayout.setVisibility(GONE);
        noFoundLayout.setVisibility(GONE);
    }

    public void showMessage(String message) {
        setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        emptyLayout.setVisibility(GONE);
        messageLayout.setVisibility(VISIBLE);
        noFoundLayout.setVisibility(GONE);
        // This text is what a tap on the panel passes to onError.
        messageText.setText(message);
    }

    public void setListener(LoadCallback listener) {
        this.listener = listener;
    }

    public void showEmpty() {
        setVisibility(View.VISIBLE);
        noNetworkLayout.setVisibility(GONE);
        loadingLayout.setVisibility(GONE);
        emptyLayout.setVisibility(VISIBLE);
        messageLayout.setVisibility(GONE);
        noFoundLayout.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        // Maps panel taps to the listener: no network calls onStart, empty calls onFinish, and
        // message calls onError with the shown text. Taps are dropped when no listener is set.
        switch (v.getId()) {
            case R.id.load_layout_nonetwork:
                if (listener != null) {
                    listener.onStart();
                }
                break;
            case R.id.load_layout_empty:
                if (listener != null) {
                    listener.onFinish();
                }
                break;
            case R.id.load_message_layout:
                String message = messageText.getText().toString();
                if (listener != null) {
                    listener.onError(message);
                }
                break;
        }
    }
}
