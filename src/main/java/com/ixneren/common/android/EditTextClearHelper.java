/*
 * Ties an EditText to a clear button and a listener. The constructor fills in initial text only
 * when the field is empty, then registers itself as text watcher and editor-action listener. Every
 * text change toggles the clear button, hidden when the text is empty, and reports the text. Done,
 * Search or an Enter key-down reports a submit. clear empties the field, refocuses it and reports
 * onCleared.
 */
package com.ixneren.common.android;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

public class EditTextClearHelper implements TextWatcher, TextView.OnEditorActionListener {
	public interface EditTextListener {
		void onTextEdited(EditTextClearHelper helper, String text);
		void onSubmit(EditTextClearHelper helper, String text);
		void onCleared(EditTextClearHelper helper);
	}
	
	private EditTextListener listener;
	private EditText editText;
	private View clearButton;
	
	public EditTextClearHelper(EditText editText, View clearButton, EditTextListener listener, String initialText) {
		// Passes no submit button, so only a keyboard action can trigger onSubmit.
		bind(editText, clearButton, null, listener, initialText);
	}
	
	private void bind(EditText editText, View clearButton, View submitButton, EditTextListener listener, String initialText) {
		this.listener = listener;
		this.editText = editText;
		this.clearButton = clearButton;

		// Initial text is applied before the watcher is added, so it does not fire onTextEdited;
		// text already in the field wins over initialText.
		if (getText() == null || getText().equals("")) {
			if (initialText != null) {
				setText(initialText);
			}
		}
		editText.addTextChangedListener(this);
		editText.setOnEditorActionListener(this);
		
	    // Visibility comes from the field's current text, because setText is skipped when the
	    // field already had text or initialText is null.
	    clearButton.setVisibility(editText.getText().length() == 0 ? View.INVISIBLE : View.VISIBLE);
	    clearButton.setOnClickListener(new View.OnClickListener() {
	        public void onClick(View v) {
	        	clear();
	        }
	    });
	    
	    if (submitButton != null) {
	    	submitButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					listener.onSubmit(EditTextClearHelper.this, getText());
				}
			});
	    }
	}

	public void clear() {
		// setText fires afterTextChanged, so onTextEdited with an empty string is reported before
		// onCleared.
		setText("");
    	editText.requestFocus();
        listener.onCleared(this);
	}
	
	public String getText() {
		return editText.getText().toString();
	}

	public void setText(String text) {
		editText.setText(text);
		// text must be non-null; its length decides whether the clear button shows.
		clearButton.setVisibility(text.length() == 0? View.INVISIBLE : View.VISIBLE);
	}
	
	public void showKeyboard(Context context) {
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
		
		// The same forced show request is posted again 100 ms later on the view's message queue.
		editText.postDelayed(new Runnable() {
			
			@Override
			public void run() {
				imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
			}
		}, 100l);
	}
	public void hideKeyboard(Context context) {
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		// Returning true consumes the action, so the editor's default handling for it does not
		// run; an Enter key-up matches none of these cases and returns false.
		if (actionId == EditorInfo.IME_ACTION_DONE || 
			actionId == EditorInfo.IME_ACTION_SEARCH ||
			(event != null && event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
			
			listener.onSubmit(EditTextClearHelper.this, getText());
		    return true;
		}
		return false;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		String text = getText();
		clearButton.setVisibility(text.length() == 0? View.INVISIBLE : View.VISIBLE);
        listener.onTextEdited(this, text);
	}
}
