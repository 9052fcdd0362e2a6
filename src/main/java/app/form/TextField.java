package app.form;

import android.os.Bundle;
import android.text.InputFilter;

import app.functions.l_2;

import app.input.ValidationResult;

import jg.m_2;

import wf.w_2;

public final class TextField extends FormField {
    private String tag;
    private Integer inputType;
    private Integer maxLength;
    private Integer maxLines;
    private Integer minLength;
    private Integer lines;
    private Integer textSize;
    private Integer gravity;
    private String hint;
    private CharSequence text;
    private Boolean strict;
    private Boolean required;
    private InputFilter inputFilter;
    private l_2<? super CharSequence, ValidationResult> validator;
    private l_2<? super ValidationResult, w_2> validityListener;
    private l_2<? super CharSequence, w_2> textChangedListener;
    private l_2<? super CharSequence, w_2> dispatchListener;

    /**
     * The listeners run before the text is stored, so getText() inside them still returns the
     * previous text.
     */
    public final void setText(CharSequence text) {
        this.notifyTextChanged(text);
        this.text = text;
    }

    public final void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public final void setInputFilter(InputFilter inputFilter) {
        m_2.f(inputFilter, "inputFilter");
        this.inputFilter = inputFilter;
    }

    public final void setMaxLines(int maxLines) {
        this.maxLines = maxLines;
    }

    public final String getHint() {
        return this.hint;
    }

    public final Integer getGravity() {
        return this.gravity;
    }

    public final CharSequence getText() {
        return this.text;
    }

    public final String getTag() {
        return this.tag;
    }

    public final Integer getInputType() {
        return this.inputType;
    }

    public final Integer getTextSize() {
        return this.textSize;
    }

    public final InputFilter getInputFilter() {
        return this.inputFilter;
    }

    public final Integer getMaxLines() {
        return this.maxLines;
    }

    public final Integer getMaxLength() {
        return this.maxLength;
    }

    public final Integer getMinLength() {
        return this.minLength;
    }

    public final Integer getLines() {
        return this.lines;
    }

    public final Boolean getRequired() {
        return this.required;
    }

    public final Boolean getStrict() {
        return this.strict;
    }

    public final void setDefaultText(CharSequence defaultText) {
        m_2.f(defaultText, "defaultText");
        // Goes through setText, so default text also fires the change and validity listeners.
        this.setText(defaultText);
    }

    public final void setDispatchListener(l_2<? super CharSequence, w_2> listener) {
        m_2.f(listener, "listener");
        this.dispatchListener = listener;
    }

    public final void setValidityListener(l_2<? super ValidationResult, w_2> listener) {
        m_2.f(listener, "listener");
        this.validityListener = listener;
    }

    private final void notifyTextChanged(CharSequence text) {
        l_2<? super CharSequence, w_2> changedListener = this.textChangedListener;
        if (changedListener != null) {
            changedListener.D(text);
        }
        // Null text skips validation. If the validator returns null, the validity listener is not
        // called.
        if (text != null) {
            ValidationResult validationResult;
            l_2<? super CharSequence, ValidationResult> validator = this.validator;
            if (validator != null && (validationResult = validator.D(text)) != null) {
                l_2<? super ValidationResult, w_2> resultListener = this.validityListener;
                if (resultListener != null) {
                    resultListener.D(validationResult);
                }
            }
        }
    }

    @Override
    public w_2 dispatch() {
        l_2<? super CharSequence, w_2> listener = this.dispatchListener;
        if (listener != null) {
            listener.D(this.text);
            return w_2.a;
        }
        // Returns null when no dispatch listener is set.
        return null;
    }

    @Override
    public void saveState(Bundle bundle, int index) {
        m_2.f(bundle, "bundle");
        CharSequence current = this.text;
        String key = this.keyFor(index);
        // Null text is still written under the key.
        bundle.putCharSequence(key, current);
    }

    @Override
    public boolean isValid() {
        CharSequence current = this.text;
        // Worked cases: enabled with "" gives false, disabled with "" gives true, disabled with
        // null gives true. A failing validator gives false either way.
        boolean result = true;
        boolean valid = true;
        // Runs the validator again instead of reusing the last notification's result. No
        // validator, or a null result, counts as valid.
        if (current != null) {
            ValidationResult validationResult;
            l_2<? super CharSequence, ValidationResult> validator = this.validator;
            Boolean validatorResult = validator != null && (validationResult = validator.D(current)) != null ? validationResult.isValid() : null;
            Boolean checked = validatorResult;
            valid = checked != null ? checked.booleanValue() : true;
        }
        // An enabled field must also hold some text.
        if (!valid || this.isEnabled() && (current == null || current.length() == 0)) {
            result = false;
        }
        return result;
    }

    /**
     * func is called once with this field after the key is set, so it can configure the field
     * before it is used.
     */
    public TextField(String key, l_2<? super TextField, w_2> func) {
        super(key);
        m_2.f(func, "func");
        func.D(this);
    }
}
