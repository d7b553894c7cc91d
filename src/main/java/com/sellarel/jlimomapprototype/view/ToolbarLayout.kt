/*
 * Sets the text and text size of the toolbar_title TextView inside this layout; that view is
 * looked up by id on every access, so both setters fail unless it has been inflated.
 */
package com.sellarel.jlimomapprototype.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.TextView
import com.sellarel.jlimomapprototype.R

class ToolbarLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val title: TextView
        get() = findViewById<TextView>(R.id.toolbar_title)

    fun setActionBarTitle(title: String) {
        this.title.text = title
    }

    fun setToolbarTitleTextSize(size: Float) {
        title.textSize = size
    }
}
