/*
 * Routes one interaction request: handler first tries the local table through ClientCenterImpl and
 * asks the server through ServerCenterImpl only when that yields no URL. A local hit runs
 * SingleImplementerImpl at once, with type 1 and the URL as routing. A server reply is merged into
 * a copy of the request and sent to combineCode, whether it arrives as a result or inside a
 * TcpFailException. combineCode then chooses the single implementer, the not-found URL handler or
 * the multi implementer by the reply's code. Nothing is returned to the caller, and the server
 * path finishes asynchronously.
 */
package com.obdanor.mutualcenter.core;

import android.annotation.SuppressLint;
import android.content.Context;

import com.jd.push.Consumer;
import com.jd.push.IoScheduler;
import com.jd.push.Logger;
import com.jd.push.MainScheduler;
import com.jd.push.StringUtils2;
import com.obdanor.mutualcenter.caller.StatInfo;
import com.obdanor.mutualcenter.core.protocolbuf.MutualLink;
import com.obdanor.mutualcenter.exception.NotFindMutualProtocol;
import com.obdanor.mutualcenter.implementer.MultiImplementerImpl;
import com.obdanor.mutualcenter.implementer.SingleImplementerImpl;
import com.meltatix.base.DestroyBindable;
import com.meltatix.protocol.tcp.TcpFailException;

import io.reactivex.p;

/**
 * ObdaNor interaction core module <br/>
 */
public class MutualProtocolCore {

    /**
     * ObdaNor protocol entry
     */
    public static void handler(Context context, MutualParam mutualParam, StatInfo record) {
        Logger.d("mutualcenter", "MutualProtocolCore handler");
        // Returning here prevents a second, server-side dispatch for an API that was already
        // handled locally.
        if (clientHandle(context, mutualParam, record)) {
            //客户端找到了protocol,返回
            return;
        }
        //没有找到，走服务端
        serverHandle(context, mutualParam, record);
    }

    /**
     * client handler for find CLIENT's protocol locally
     *
     * @param mutualParam param
     * @return boolean
     */
    private static boolean clientHandle(Context context, MutualParam mutualParam, StatInfo record) {
        ClientCenter clientCenter = new ClientCenterImpl();
        String protocol = clientCenter.searchProtocol(mutualParam);
        // An empty or null protocol means the API is not in the local table; for example, api
        // openUrl becomes a webview router URL and is dispatched here.
        if (!StringUtils2.isEmpty(protocol)) {
            MutualParam nMutualParam = MutualParam.newBuilder(mutualParam).routing(protocol).type(1).build();
            Logger.d("mutualcenter", "client find api api=" + nMutualParam.api() + ", protocl=" + nMutualParam.routing());
            SingleImplementerImpl implementer = new SingleImplementerImpl();
            implementer.handler(context, nMutualParam, record);
            return true;
        }
        return false;
    }

    /**
     * find protocol from server
     *
     * @param mutualParam param
     */
    @SuppressLint("CheckResult")
    private static void serverHandle(final Context context, final MutualParam mutualParam, final StatInfo record) {
        Logger.d("mutualcenter", "find api from server api=" + mutualParam.api());
        ServerCenter serverCenter = new ServerCenterImpl();
        p<MutualLink.MutualLinkResp> resultObservable = serverCenter.searchProtocol(mutualParam);
        // The bindDestroy() binding to the context's destroy signal is applied only to contexts
        // that implement DestroyBindable; any other context gets the request unbound.
        if (context instanceof DestroyBindable) {
            resultObservable = resultObservable.a(((DestroyBindable) context).bindDestroy());
        }
        // The chain is given IoScheduler.io(), then MainScheduler.mainThread(), then a consumer
        // that prints errors, before it subscribes with the success and failure consumers below.
        resultObservable.b(IoScheduler.io())
                .a(MainScheduler.mainThread())
                .c((Consumer<Throwable>) Throwable::printStackTrace)
                .a(new Consumer<MutualLink.MutualLinkResp>() {
                    @Override
                    public void accept(MutualLink.MutualLinkResp resp) {
                        Logger.d("mutualcenter",
                                "find api from server. server result: " + resp.toString());
                        // Copies the original request and overlays category, type, routing and
                        // category name from the reply, keeping api, param, caller and callback
                        // unchanged.
                        MutualParam nMutualParam = MutualParam.newBuilder(mutualParam)
                                .category(resp.getCategoryId())
                                .type(resp.getType())
                                .routing(resp.getRouting())
                                .categoryName(resp.getCategoryName())
                                .build();
                        combineCode(context, resp, nMutualParam, record);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        Logger.d("mutualcenter",
                                "find api from server. server Throwable result: " + throwable.getMessage());
                        throwable.printStackTrace();
                        // Any other kind of throwable ends the call with logging only, and nothing
                        // is dispatched.
                        if (!(throwable instanceof TcpFailException)) {
                            Logger.d("mutualcenter",
                                    "accept return 1");
                            return;// 说明出现了协议连接异常
                        }
                        // 说明fail解析成功，并且code 是正确的
                        TcpFailException tcpFailException = (TcpFailException) throwable;
                        // A TcpFailException still counts as an answer when its response data is a
                        // MutualLinkResp. In that case the reply is merged and routed through
                        // combineCode exactly like a success.
                        if (tcpFailException.getResp() == null || !(tcpFailException.getResp().getData() instanceof MutualLink.MutualLinkResp)) {
                            Logger.d("mutualcenter",
                                    "accept return 2");
                            return; //协议连接异常或者协议为非正常定义的mutual协议,则认为协议无法连接

                        }
                        MutualLink.MutualLinkResp resp = (MutualLink.MutualLinkResp) tcpFailException.getResp().getData();

                        if (resp == null) {  //服务端聚名协议为空，则认为协议无法连接
                            Logger.d("mutualcenter",
                                    "accept return 3");
                            return;
                        }
                        MutualParam nMutualParam = MutualParam.newBuilder(mutualParam)
                                .category(resp.getCategoryId())
                                .type(resp.getType())
                                .routing(resp.getRouting())
                                .categoryName(resp.getCategoryName())
                                .build();
                        Logger.d("mutualcenter",
                                "accept return 4");
                        combineCode(context, resp, nMutualParam, record);
                    }
                });
    }

    private static void combineCode(Context context, MutualLink.MutualLinkResp resp, MutualParam mutualParam, StatInfo record) {
        // 代码1，单一实现， 2：协议错误， 3：多实现
        switch (resp.getCode()) {
            // Code 1 hands the merged request to SingleImplementerImpl. Any code other than 1, 2
            // or 3 matches no case, and nothing happens.
            case 1: {
                SingleImplementerImpl implementer = new SingleImplementerImpl();
                implementer.handler(context, mutualParam, record);
            }
            break;
            case 2: {
                // Only the reply's routing is passed on, and it is opened with the application
                // context rather than the caller's context.
                NotFindMutualProtocol.handler(resp.getRouting());
            }
            break;
            case 3: {
                MultiImplementerImpl multiImplementer = new MultiImplementerImpl();
                // The multi implementer receives the reply's developer list along with the merged
                // request.
                multiImplementer.handler(context, resp.getDevelopersList(), mutualParam, record);
            }
            break;
        }

    }
}
