/*
 * Stand-in for the text banner library's click listener, which no registry here serves: written
 * from the app's calls. a(data, position) reports a tapped line.
 */
package com.superluo.textbannerlibrary;

public interface ITextBannerItemClickListener {
    void a(String data, int position);
}
