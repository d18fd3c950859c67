/*
 * Stand-in for the text banner library's view, which no registry here serves: written from the
 * app's calls. It shows one line at a time, cycles through its lines while started
 * (startViewAnimator) until stopped (stopViewAnimator), and reports a tapped line to its listener.
 */
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends TextView {
    private static final int INTERVAL = 3000;
    private final List<String> datas = new ArrayList<>();
    private int position;
    private ITextBannerItemClickListener listener;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (datas.size() > 1) {
                position = (position + 1) % datas.size();
                setText(datas.get(position));
            }
            postDelayed(this, INTERVAL);
        }
    };

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setOnClickListener(v -> {
            if (listener != null && !datas.isEmpty()) {
                listener.onItemClick(datas.get(position), position);
            }
        });
    }

    public void setDatas(List<String> lines) {
        datas.clear();
        datas.addAll(lines);
        position = 0;
        setText(datas.isEmpty() ? "" : datas.get(0));
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Starts cycling the lines.
     */
    public void startViewAnimator() {
        removeCallbacks(next);
        postDelayed(next, INTERVAL);
    }

    /**
     * Stops cycling.
     */
    public void stopViewAnimator() {
        removeCallbacks(next);
    }
}
