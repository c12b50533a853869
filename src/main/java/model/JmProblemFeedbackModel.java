package model;

import com.google.gson.reflect.TypeToken;
import com.ixsatra.contract.JmProblemFeedbackContract;
import com.ixsatra.entity.BusinessTypeEntity;
import com.ixsatra.entity.FeedBackEntity;
import com.ixsatra.repository.FeedBackRepository;
import com.meltatix.cache.CacheStore;
import com.meltatix.net.dsm.ApiManager;
import com.meltatix.net.dsm.http.ApiObserver;
import com.meltatix.net.dsm.http.ApiRequest;
import com.meltatix.net.dsm.http.ApiResponse;

import java.lang.reflect.Type;
import java.util.List;

import androidx.annotation.NonNull;
import app.context.AppContext;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.Unit;

/**
 * The problem-feedback screen's model: the business types, the description's draft and the
 * submission; it reports to its presenter (the FeedbackView).
 */
public class JmProblemFeedbackModel {
    static final String DRAFT_KEY = "jm_problem_feedback_draft";
    static final String BUSINESS_TYPES_API = "dsm.jmapp.service.center.VenderAdvisoryJsf.getBusinessTypes";

    private final JmProblemFeedbackContract.FeedbackView listener;

    public JmProblemFeedbackModel(JmProblemFeedbackContract.FeedbackView listener) {
        this.listener = listener;
    }

    /** Drops the kept draft. */
    public void resetForm() {
        CacheStore.putString(AppContext.getContext(), DRAFT_KEY, null);
    }

    /** Loads the business types the user picks a problem from. */
    public void loadHistory() {
        listener.showLoading();
        ApiRequest<List<BusinessTypeEntity>> request = new ApiRequest<List<BusinessTypeEntity>>() {
            @NonNull
            @Override
            public String getApi() {
                return BUSINESS_TYPES_API;
            }

            @NonNull
            @Override
            public String getBody() {
                return "{\"param\":{}}";
            }

            @NonNull
            @Override
            public Type getType() {
                return new TypeToken<ApiResponse<List<BusinessTypeEntity>>>() {
                }.getType();
            }
        };
        ApiManager.request(request)
                .observeOn(AndroidSchedulers.mainThread())
                .doFinally(() -> {
                    listener.setRefreshing(false);
                    listener.hideLoading();
                })
                .subscribe(new ApiObserver<>(request, list -> {
                    listener.showBusinessTypes(list);
                    return Unit.INSTANCE;
                }, (code, msg) -> {
                    listener.showError(msg);
                    return Unit.INSTANCE;
                }));
    }

    /** Keeps the description typed so far. */
    public void saveDraft(String details) {
        CacheStore.putString(AppContext.getContext(), DRAFT_KEY, details);
    }

    /** Sends the form to the advisory service; a sent form's draft is dropped. */
    public void submitFeedback(FeedBackEntity entity) {
        listener.showLoading();
        FeedBackRepository.INSTANCE.postFeedback(entity)
                .subscribe(new ApiObserver<String>(response -> {
                    listener.hideLoading();
                    resetForm();
                    return Unit.INSTANCE;
                }, (code, msg) -> {
                    listener.hideLoading();
                    listener.showError(msg);
                    return Unit.INSTANCE;
                }));
    }
}
