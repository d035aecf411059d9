/*
 * Token-style autocomplete field whose tokens are SearchBean objects. getViewForObject draws each
 * token as an inflated contact_token layout showing the bean's email. defaultObject turns typed
 * text into a bean when no suggestion was picked: text without '@' gets an email made up from it,
 * and text with '@' is split into a name and the email.
 */
package com.valvora.MFBOSS;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tokenautocomplete.TokenCompleteTextView;
import com.valvora.MFBOSS.bean.SearchBean;

public class ContactsCompletionView extends TokenCompleteTextView {

    public ContactsCompletionView(Context context) {
        super(context);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ContactsCompletionView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected View getViewForObject(Object object) {

        // The cast assumes every token object is a SearchBean. Any other type throws
        // ClassCastException.
        SearchBean bean = (SearchBean) object;

        LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The parent is passed only so the layout params are resolved. attachToRoot is false
        // because the returned view is handed back to the library.
        LinearLayout view = (LinearLayout)inflater.inflate(R.layout.contact_token, (ViewGroup)ContactsCompletionView.this.getParent(), false);
        ((TextView)view.findViewById(R.id.name)).setText(bean.getEmail());

        return view;
    }

    @Override
    protected Object defaultObject(String completionText) {
        //Stupid simple example of guessing if we have an email or not
        int index = completionText.indexOf('@');
        // Example: "Ann Lee" has no '@', so the name stays "Ann Lee" and the email becomes
        // "AnnLee" plus a fixed domain. For "ann@host", index is 3, so the name is "ann" and the
        // email is the whole text.
        if (index == -1) {
            return new SearchBean(completionText, completionText.replace(" ", "") + "@example.com");
        } else {
            return new SearchBean(completionText.substring(0, index), completionText);
        }
    }
}
