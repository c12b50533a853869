/*
 * Connects search screens to chat and message features that are looked up at run time through the
 * router by URI. The two search methods wrap the chat service's callback searches in hand-built
 * observables that push each callback result to the subscriber. The navigation methods resolve the
 * chat service and forward the current account key from the user cache together with the caller's
 * keyword. Every lookup treats an absent service as a no-op, and exceptions are either sent to the
 * subscriber or printed.
 */
package datarepository;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;

import androidx.annotation.RequiresApi;

import com.jd.jm.router.Router;
import com.obdanor.entity.DDSearchResultEntity;
import com.obdanor.entity.SearchDateEntity;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.router.service.ChatService;
import com.obdanor.router.service.PushService;
import com.meltatix.utils.CollectionUtils2;

import io.reactivex.Observer;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposables;

import java.util.List;

//聊天消息搜索结果
public class DDSearchRepository {

    /**
     * Result size passed only to the contact search; the chat search takes no size.
     */
    static int searchPageSize = 4;

    public static Observable<List<DDSearchResultEntity>> searchChats(Context context, String keyword) {
        return new Observable<List<DDSearchResultEntity>>() {
            @Override
            protected void subscribeActual(Observer<? super List<DDSearchResultEntity>> observer) {
                // The subscriber gets a disposable that is tied to nothing, so disposing it
                // neither cancels the search nor stops later callbacks from reaching the observer.
                observer.onSubscribe(Disposables.empty());
                try {
                    ChatService chatService = (ChatService) Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
                    // If the router finds no chat service, nothing is emitted and the observable
                    // neither completes nor errors.
                    if(chatService != null) {
                        chatService.searchChat(context, PinUserCache.getInstance5().getCurrentPinKey(), keyword, new ChatService.SearchCallback() {

                            @SuppressLint("CheckResult")
                            @Override
                            public void onResult(String s, List<DDSearchResultEntity> list) {
                                // Emits every list the callback delivers; onComplete is never
                                // called, so subscribers never see completion.
                                observer.onNext(list);
                            }
                        });
                    }
                } catch (Exception e) {
                    // Exceptions raised while resolving the service or starting the search become
                    // an error on the stream.
                    observer.onError(e);
                }
            }
        };
    }

    public static Observable<List<DDSearchResultEntity>> searchContacts(Context context, String keyword) {
        return new Observable<List<DDSearchResultEntity>>() {
            @Override
            protected void subscribeActual(Observer<? super List<DDSearchResultEntity>> observer) {
                observer.onSubscribe(Disposables.empty());
                try {
                    ChatService chatService = (ChatService) Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
                    if(chatService != null) {
                        // Same flow as the chat search, but passes searchPageSize (4) as the size
                        // argument.
                        chatService.searchContacts(context, PinUserCache.getInstance5().getCurrentPinKey(), keyword, searchPageSize, new ChatService.SearchCallback() {

                            @SuppressLint("CheckResult")
                            @Override
                            public void onResult(String s, List<DDSearchResultEntity> list) {
                                observer.onNext(list);
                            }
                        });
                    }
                } catch (Exception e) {
                    observer.onError(e);
                }
            }
        };
    }

    /**
     * Returns the push service's category stream directly, or null when the service is absent or
     * the lookup throws, so callers must null-check before subscribing.
     */
    public static Observable<List<SearchDateEntity>> getMessageCategoryList() {
        try {
            PushService pushService = (PushService) Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
            if (pushService != null) {
                return pushService.getMessageCategoryList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * This and the next two helpers share one pattern: resolve the chat service, pass the current
     * account key and keyword, and skip silently if the service is missing.
     */
    public static void toSearchChattingActivity(Context context, String keyword, DDSearchResultEntity entity) {
        try {
            ChatService chatService = (ChatService) Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
            if(chatService != null) {
                chatService.searchToChattingActivity(context, PinUserCache.getInstance5().getCurrentPinKey(), keyword, entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toSearchChatActivity(Context context, String keyword, List<DDSearchResultEntity> list) {
        try {
            ChatService chatService = (ChatService) Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
            if(chatService != null) {
                chatService.toSearchChatActivity(context, PinUserCache.getInstance5().getCurrentPinKey(), keyword, list);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toSearchContactsActivity(Context context, String keyword) {
        try {
            ChatService chatService = (ChatService) Router.getServiceByUri(ChatService.class, "/DDModule/DDInterface");
            if(chatService != null) {
                chatService.toSearchContactsActivity(context, PinUserCache.getInstance5().getCurrentPinKey(), keyword);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void toSearchChatsFromEntity(Context context, String keyword, SearchDateEntity entity) {
        // Opens the chat result list only when the entity holds a non-empty chat list; entity
        // itself must not be null since it is dereferenced without a check.
        if (CollectionUtils2.isListNotEmpty(entity.getDDChatsList())) {
            toSearchChatActivity(context, keyword, entity.getDDChatsList());
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static void toSearchChattingFromEntity(Context context, String keyword, SearchDateEntity entity) {
        Object object = entity.getObject();
        // Opens a chat only when the wrapped object is a chat search result; any other object, or
        // none, is ignored.
        if (object != null && object instanceof DDSearchResultEntity) {
            toSearchChattingActivity(context, keyword, (DDSearchResultEntity) object);
        }
    }

    public static void openMessageCategory(Context context, String bussinessTraceID, String firstCategory, String secondCategory, String msgId) {
        try {
            PushService pushService = (PushService) Router.getServiceByUri(PushService.class, "/JmMessageModule/MessageService");
            // Requires both a resolved push service and a non-null context; otherwise the call
            // does nothing.
            if (pushService != null && context != null) {
                pushService.openMessageCategory(context, bussinessTraceID, firstCategory, msgId);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
