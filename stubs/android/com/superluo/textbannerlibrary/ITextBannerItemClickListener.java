/*
 * Stand-in for the text banner library's click listener, which no registry here serves: written
 * from the app's calls. onItemClick(data, position) reports a tapped line.
 */
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
