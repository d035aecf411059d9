// Stand-in for the chip library the code imports as `chiplibrary`: ChipsView, written for this project.
package chiplibrary;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Chips laid out in wrapping rows, followed by a text field. A chip is added by addChip or by
 *  typing an e-mail address and pressing done; tapping a deletable chip removes it. Chips whose
 *  contact the validator rejects are shown in red. */
public class ChipsView extends ViewGroup {
    public interface ChipValidator {
        boolean isValid(Contact contact);
    }

    public interface ChipsListener {
        void onChipAdded(Chip chip);

        void onChipDeleted(Chip chip);

        void onTextChanged(CharSequence text);

        /** Text that is no e-mail address; return true to have it cleared from the field. */
        boolean onInputNotRecognized(String text);
    }

    public class Chip {
        private final String label;
        private final Contact contact;
        private final TextView text;
        private final LinearLayout view;

        private Chip(String label, Uri avatarUri, Contact contact, boolean isIndelible) {
            this.label = label;
            this.contact = contact;
            view = new LinearLayout(getContext());
            view.setGravity(Gravity.CENTER_VERTICAL);
            int pad = dp(6);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xFFE0E0E0);
            bg.setCornerRadius(dp(16));
            view.setBackground(bg);
            if (avatarUri != null) {
                ImageView avatar = new ImageView(getContext());
                avatar.setImageURI(avatarUri);
                view.addView(avatar, new LinearLayout.LayoutParams(dp(24), dp(24)));
            }
            text = new TextView(getContext());
            text.setPadding(pad, 0, 0, 0);
            text.setText(isIndelible ? label : label + "  \u00D7");
            view.addView(text);
            if (!isIndelible) view.setOnClickListener(v -> removeChip(this));
            applyValidity();
        }

        private void applyValidity() {
            boolean valid = validator == null || validator.isValid(contact);
            text.setTextColor(valid ? Color.BLACK : Color.RED);
        }

        public Contact getContact() {
            return contact;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    private final List<Chip> chips = new ArrayList<>();
    private final EditText editText;
    private ChipValidator validator;
    private ChipsListener listener;

    public ChipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        editText = new EditText(context);
        editText.setSingleLine();
        editText.setMinWidth(dp(80));
        editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) listener.onTextChanged(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        editText.setOnEditorActionListener((v, actionId, event) -> {
            onInputDone();
            return true;
        });
        addView(editText);
    }

    public EditText getEditText() {
        return editText;
    }

    public void setChipsValidator(ChipValidator validator) {
        this.validator = validator;
        for (Chip chip : chips) chip.applyValidity();
    }

    public void setChipsListener(ChipsListener listener) {
        this.listener = listener;
    }

    public List<Chip> getChips() {
        return Collections.unmodifiableList(new ArrayList<>(chips));
    }

    public void addChip(String displayName, Uri avatarUri, Contact contact, boolean isIndelible) {
        Chip chip = new Chip(displayName, avatarUri, contact, isIndelible);
        chips.add(chip);
        addView(chip.view, getChildCount() - 1);
        if (listener != null) listener.onChipAdded(chip);
    }

    private void removeChip(Chip chip) {
        chips.remove(chip);
        removeView(chip.view);
        if (listener != null) listener.onChipDeleted(chip);
    }

    private void onInputDone() {
        String text = editText.getText().toString().trim();
        if (text.isEmpty()) return;
        if (Patterns.EMAIL_ADDRESS.matcher(text).matches()) {
            editText.setText("");
            addChip(text, null, new Contact(null, null, null, text, null), false);
        } else if (listener != null && listener.onInputNotRecognized(text)) {
            editText.setText("");
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int gap = dp(4), x = 0, y = 0, rowHeight = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            widest = Math.max(widest, x - gap);
        }
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + rowHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int right = r - l - getPaddingRight();
        int gap = dp(4), x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > right) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }
}
