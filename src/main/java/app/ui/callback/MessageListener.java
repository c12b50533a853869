package app.ui.callback;

import android.os.Message;

public interface MessageListener {

    void onMessage(Message msg);
}
