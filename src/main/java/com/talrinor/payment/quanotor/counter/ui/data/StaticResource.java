package com.talrinor.payment.quanotor.counter.ui.data;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.talrinor.payment.quanotor.net.api.abs.AsyncApi;
import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;
import com.talrinor.payment.quanotor.net.bean.response.ResultData;
import com.talrinor.payment.quanotor.net.callback.BusinessCallback;
import com.talrinor.payment.quanotor.util.Constants;

import java.io.Serializable;

/**
 * The cashier's static resources that the server names for a page (its shading picture).
 */
public final class StaticResource {

    private StaticResource() {
    }

    /**
     * Which resource is asked for: its type, the page, the bank and the channel token.
     */
    public static class Param extends SessionRequestParam {
        private String type;
        private String pageEnum;
        private String bankCode;
        private String token;

        public Param(int recordKey) {
            super(recordKey);
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setPageEnum(String pageEnum) {
            this.pageEnum = pageEnum;
        }

        public void setBankCode(String bankCode) {
            this.bankCode = bankCode;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * The answer: the page's shading.
     */
    public static class Response extends ResultData<Response> {
        public Data shading;

        @Override
        @NonNull
        @WorkerThread
        protected Response initLocalData() {
            return this;
        }
    }

    /**
     * The getStaticResource call on the RESOURCE base.
     */
    public static class Api extends AsyncApi<Param, Response, Response, Void> {
        private static final String URL = Constants.Url.RESOURCE + "getStaticResource";

        public Api(int recordKey, @NonNull Param param, @NonNull BusinessCallback<Response, Void> businessCallback) {
            super(recordKey, param, "getStaticResource", businessCallback);
        }

        @NonNull
        @Override
        protected Class<Response> getLocalDataClass() {
            return Response.class;
        }

        @NonNull
        @Override
        protected Class<Response> getResultClass() {
            return Response.class;
        }

        @NonNull
        @Override
        protected Class<Void> getResultControlClass() {
            return Void.class;
        }

        @NonNull
        @Override
        protected String getUrl() {
            return URL;
        }
    }

    /**
     * The shading (background picture) of a pay channel's page.
     */
    public static class Data implements Serializable {
        private static final long serialVersionUID = 1L;

        public String shadingUrl;

        public String getShadingUrl() {
            return shadingUrl;
        }
    }
}
