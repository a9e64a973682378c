package bradeLix.coInnerException.endConstruct;

import crypto.StringDecoder;

import android.view.View;

import evraTix.immBlockPl.crypto.Logger;

class FocusChangeListener implements View.OnFocusChangeListener {
   final EditTextCreator owner;
   final CustomEditText view;

   FocusChangeListener(EditTextCreator owner, CustomEditText view) {
      this.owner = owner;
      this.view = view;
   }

   @Override
   public void onFocusChange(View v, boolean hasFocus) {
      this.view.setTag(Boolean.TRUE);
      this.view.setEditing(Boolean.valueOf(false));
      if (hasFocus) {
         NativeViewBridge.activity.runOnMainBackend(new FocusGainedTask(this));
         this.view.setSelection(this.view.getText().length());
         NativeViewBridge.host.setKeyboardVisible(true);
         NativeViewBridge.activity.getInputState().setFocused(true);
         Logger.logVerbose(NativeViewBridge.EMPTY_STRING, StringDecoder.decodeMiddle(new byte[] {}, (byte) -30, new byte[] {}));
      } else {
         this.view.setVisibility(View.GONE);
         String text = new String(this.view.getText().toString());
         NativeViewBridge.activity.runOnMainBackend(new SaveTextTask(this, text));
         NativeViewBridge.activity.releaseFocus();
         NativeViewBridge.host.setKeyboardVisible(false);
         Logger.logVerbose(NativeViewBridge.EMPTY_STRING, StringDecoder.decodeMiddle(new byte[] {}, (byte) -30, new byte[] {}));
      }
   }
}
