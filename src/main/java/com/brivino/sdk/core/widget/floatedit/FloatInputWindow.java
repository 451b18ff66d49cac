/*
 * A bottom-anchored popup that edits text on behalf of another EditText. setTargetEdit copies the
 * target's text and input rules into the popup's own field, and every change there is trimmed and
 * written back into the target. The IME send action, the send button or a touch above the popup
 * closes it. The paste button appends only the ASCII letters and digits from the clipboard.
 * Changes reach a target only after setTargetEdit, because setTargetEditContent skips a null
 * target.
 */
package com.brivino.sdk.core.widget.floatedit;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivino.sdk.core.R;
import com.brivino.sdk.core.util.ClipboardUtils;
import com.brivino.sdk.core.util.KeyBoardUtils;
import com.brivino.sdk.core.util.ScreenUtils;

/**
 * 悬浮输入框窗口
 * 
 */
public class FloatInputWindow extends PopupWindow {

		private EditText targetEdit;
		private Context context;
		private EditText inputEdit;
		private View contentView;
		
		// 是否打开键盘
		private boolean isOpenKeyboard = false;
		
		@SuppressWarnings("deprecation")
		public FloatInputWindow(Context context) {
			this.context = context;
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			contentView = inflater.inflate(R.layout.gts_core_float_input, null);
			this.setContentView(contentView);

			// Spans the full screen width, with the height wrapping the inflated layout.
			this.setWidth(ScreenUtils.getScreenWidth(context));
			this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
			this.setFocusable(true);
			this.setBackgroundDrawable(new ColorDrawable(0xb0000000));
			
			initView();
			
			if (isOpenKeyboard)
				openKeyboard();
		}

		private void initView() {
			Button sendBtn = contentView
					.findViewById(R.id.btn_send);
			Button pasteBtn = contentView
					.findViewById(R.id.btn_paste);
			inputEdit = contentView
					.findViewById(R.id.edit_input);
			// IME_FLAG_NO_EXTRACT_UI keeps the keyboard from switching to its full-screen extract
			// editor, so the popup's own field stays visible.
			inputEdit.setInputType(InputType.TYPE_CLASS_TEXT);
			inputEdit.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);

			inputEdit.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before,
						int count) {
					// Reads the whole field rather than s, and trims it, so leading and trailing
					// spaces never reach the target while typing.
					String inputstr = inputEdit.getText().toString()
							.trim();
					// 设置输入字符到源EditText
					setTargetEditContent(inputstr);
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count,
						int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			inputEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {

				@Override
				public boolean onEditorAction(TextView v, int actionId,
						KeyEvent event) {
					// 点击发送键或者回车键
					if ((actionId == EditorInfo.IME_ACTION_SEND)
							|| ((event != null)
									&& (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
						if (!TextUtils.isEmpty(inputEdit.getText().toString()
								.trim())) {
							String inputstr = inputEdit.getText().toString().trim();
							// 设置输入字符到源EditText
							setTargetEditContent(inputstr);
							dismiss();
						}
						// Send and Enter are consumed even when the text is blank, and in that
						// case the popup stays open.
						return true;
					} else {
						return false;
					}
				}
			});

			sendBtn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// A blank field clears the target instead of leaving its old text; then the
					// keyboard is hidden and the popup closes.
					if (!TextUtils.isEmpty(inputEdit.getText().toString().trim())) {
						String inputstr = inputEdit.getText().toString().trim();
						// 设置输入字符到源EditText
						setTargetEditContent(inputstr);
					} else {
						// 如果为空，则刷新
						setTargetEditContent("");
					}
					KeyBoardUtils.hideInputKeyboard(context, inputEdit);
					dismiss();
				}
			});
			
			
			pasteBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String rightText = ClipboardUtils.paste(context);
					// Non-alphanumeric characters are dropped before appending, and an empty
					// clipboard string comes back as null, which isEmpty also treats as nothing to
					// paste.
					rightText = getRightText(rightText);
					if(!TextUtils.isEmpty(rightText)){
						inputEdit.append(rightText);
						//设置光标
						inputEdit.setSelection(inputEdit.getText().length());
					}
				}
			});

			// 当点击虚拟键盘上部区域时，软键盘隐藏
			this.setTouchInterceptor(new View.OnTouchListener() {

				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// Touch coordinates are relative to the popup, so a negative Y is a touch
					// above it.
					if (event.getY() < 0) {
						KeyBoardUtils.hideInputKeyboard(context, inputEdit);
						FloatInputWindow.this.dismiss();
						return true;
					}
					return false;
				}
			});

		}
		
		/**
		 * 输入字符到目标EditText
		 *
		 * @param sendText
		 */
		private void setTargetEditContent(String sendText) {
			if (targetEdit != null) {
				targetEdit.setText(sendText);
			}
		}

		public void openKeyboard() {
			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// that has one, normally the UI thread.
			Handler handler = new Handler();
			if (inputEdit != null) {// 获取焦点
				inputEdit.setFocusable(true);
				inputEdit.requestFocus();
			}

			// show calls this before showAtLocation, so the 200ms delay lets the keyboard request
			// run after the popup and its field are on screen; any exception from it is ignored.
			handler.postDelayed(new Runnable() {

				@Override
				public void run() {
					try {

						InputMethodManager inputManager = (InputMethodManager) context
								.getSystemService(Context.INPUT_METHOD_SERVICE);
						//这里的inputEdit与目标EditText不是同一个控件，
						//用户只需要操作在inputEdit上，然后经过TextWatcher就能将数据传递到targetEdit。
						inputManager.showSoftInput(inputEdit, 0);// 注意inputEdit为触发键盘的EditText

					} catch (Exception e) {

					}
				}
			}, 200);

		}

		public boolean isOpenKeyboard() {
			return isOpenKeyboard;
		}

		public void setOpenKeyboard(boolean isOpenKeyboard) {
			this.isOpenKeyboard = isOpenKeyboard;
		}

		/**
		 * 悬浮输入框中的EditText和目标的EditText的属性需要保持一致
		 *
		 * @param targetEdit
		 */
		public void setTargetEdit(EditText targetEdit) {
			this.targetEdit = targetEdit;
			// targetEdit is assigned first because this setText fires the TextWatcher, which
			// writes the trimmed copy straight back into the target.
			inputEdit.setText(targetEdit.getText());
			inputEdit.setSelection(this.targetEdit.length());
			// 属性保持一致
			inputEdit.setInputType(this.targetEdit.getInputType());
			// Copying the input type, filters and key listener makes the popup field accept the
			// same input as the target.
			inputEdit.setFilters(this.targetEdit.getFilters());
			inputEdit.setKeyListener(this.targetEdit.getKeyListener());
		}

		public void show(View anchor) {
			this.openKeyboard();
			this.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		}
		
		/**
		 * 一个字符一个字符判断是否是英文或数字
		 * 
		 * @param text
		 * @return
		 */
		private String getRightText(String text) {
			// Null for an empty string; otherwise the kept characters in their order, e.g. "a-1
			// B!" gives "a1B".
			if(text.length() < 1){
				return null;
			}
			
			char[] inputstrChar = text.toCharArray();

			char[] output = new char[inputstrChar.length];

			int index = 0;
			// 一个字符一个字符判断是否是英文或数字
			for (int i = 0; i < inputstrChar.length; i++) {
				// 数字
				if (inputstrChar[i] >= '0' && inputstrChar[i] <= '9') {
					output[index++] = inputstrChar[i];
				}
				// A-Z
				else if (inputstrChar[i] >= 'A' && inputstrChar[i] <= 'Z') {
					output[index++] = inputstrChar[i];
				}
				// a-z
				else if (inputstrChar[i] >= 'a' && inputstrChar[i] <= 'z') {
					output[index++] = inputstrChar[i];
				}
			}
			return String.valueOf(output).trim();
		}
		
	}
