package jd.dd.waiter.v2.data.remote;

import android.content.Context;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.request.RobotServiceRequest;
import jd.dd.network.http.color.request.WaiterExamInfoRequest;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.set_customer_starred_flag;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.flavors.FlavorsManager;
import jd.dd.waiter.v2.UIBCLocalLightweight;

/**
 * An account's chat list requests (written from their callers, the chat list's loaders and presenters): the
 * conversations (chat_session_log, through the account's flavor), the customers' starred flags (get and set
 * customer_starred_flag), a conversation's read state (check_session_read), and the chat list's two prompts: the
 * robot reminder (the robot bound to the shop, RobotServiceRequest) and the waiter's exam (WaiterExamInfoRequest),
 * each told to the chat list by the local notice.
 */
public final class ChatRequest {

    private ChatRequest() {
    }

    public static void requestChatList(Context context, String myPin) {
        FlavorsManager.getInstance().pullChatSessionLog(context, myPin);
    }

    public static void getFilter(Context context, String myPin, List<get_customer_starred_flag.Body> users) {
        ServiceManager.getInstance().sendGetCustomerStarredFlag(myPin, new ArrayList<>(users));
    }

    public static void setFilter(String myPin, String app, String customerPin, int filter) {
        set_customer_starred_flag.Body body = new set_customer_starred_flag.Body();
        body.app = app;
        body.pin = customerPin;
        body.status = filter;
        ServiceManager.getInstance().sendSetCustomerStarredFlag(myPin, body);
    }

    public static void checkSessionRead(String myPin, String customerPin, String app, String venderId) {
        ServiceManager.getInstance().sendCheckSessionRead(myPin, customerPin, app, venderId);
    }

    /** Shows the chat list's robot reminder when the shop's bound robot asks for it, else closes it. */
    public static void checkRobotRemindConfig(final Context context, final String myPin) {
        final RobotServiceRequest request = new RobotServiceRequest(context, myPin, RobotServiceRequest.TYPE_GET_CONFIG);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                RobotServiceRequest.Body result = request.getResult();
                if (request.isSuccess() && result != null && result.isDisplay == 1) {
                    UIBCLocalLightweight.notifyOpenRobotRemind(context, myPin, true, result.hint);
                } else {
                    UIBCLocalLightweight.notifyCloseRobotRemind(context, myPin);
                }
            }
        });
        request.execute();
    }

    /** Prompts the waiter to take the exam when the server says it is not passed. */
    public static void checkUserExamInfo(final Context context, final String myPin) {
        final WaiterExamInfoRequest request = new WaiterExamInfoRequest(myPin);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                if (request.isNeedExam) {
                    UIBCLocalLightweight.notifyOpenExamPrompt(context, myPin, request.examUrl, request.hintList);
                }
            }
        });
        request.execute();
    }
}
