/*
 * Floor presenter whose refresh and data-loading hooks have empty bodies. Its private builder
 * creates a zero-filled tab response. The response has four modules, each with the same three
 * metrics (impressions "0", click rate "0.00%", spend "0.00"). A header reports a real-time
 * balance of ¥0.00 with code 1 and display on.
 */
package com.jd.jm.workbench.floor.view.home;

import com.jd.jm.workbench.data.protocolbuf.JztTabBuf;
import com.jd.jm.workbench.floor.contract.JztFloorContract;
import com.jd.jm.workbench.floor.presenter.JztFloorPresenter;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class JztFloorHomePresenter extends JztFloorPresenter {
    Observable<JztTabBuf.JztTabResp> tabRequest;


    public JztFloorHomePresenter(JztFloorContract.JztFloorView view) {
        // The view is passed straight to the parent presenter, which holds it.
        super(view);
    }

    /**
     * Empty body: a page refresh does nothing for this floor.
     */
    @Override
    public void refreshPage() {
    }

    /**
     * Empty body: data loading does nothing for this floor.
     */
    @Override
    public void getData() {
    }

    // 构建各项数值均为零的默认数据
    private JztTabBuf.JztTabResp buildPlaceholderTab() {
        // Modules are collected here in display order and added to the response in one call at the
        // end.
        List<JztTabBuf.JztModule> moduleList = new ArrayList<>();
        List<JztTabBuf.JztItem> itemList = new ArrayList<>();
        // Item order sets the display order of the metrics: impressions, click rate, then spend.
        JztTabBuf.JztItem  item = JztTabBuf.JztItem.newBuilder().setName("展现数").setValue("0").build();
        JztTabBuf.JztItem  item1 = JztTabBuf.JztItem.newBuilder().setName("点击率").setValue("0.00%").build();
        JztTabBuf.JztItem  item2 = JztTabBuf.JztItem.newBuilder().setName("消费金额").setValue("0.00").build();
        itemList.add(item);
        itemList.add(item1);
        itemList.add(item2);

        // Help URL and param are empty strings. Only the name differs among the four modules, and
        // all share the same api value.
        JztTabBuf.JztModule module = JztTabBuf.JztModule.newBuilder().setApi("jztHomePage").setHelpUrl("")
                .setName("京东快车").setParam("").addAllItem(itemList).build();
        moduleList.add(module);

        // A fresh list is built for each module, so no module shares an item list with another.
        itemList = new ArrayList<>();
        item = JztTabBuf.JztItem.newBuilder().setName("展现数").setValue("0").build();
        item1 = JztTabBuf.JztItem.newBuilder().setName("点击率").setValue("0.00%").build();
        item2 = JztTabBuf.JztItem.newBuilder().setName("消费金额").setValue("0.00").build();
        itemList.add(item);
        itemList.add(item1);
        itemList.add(item2);

        module = JztTabBuf.JztModule.newBuilder().setApi("jztHomePage").setHelpUrl("")
                .setName("京东展位").setParam("").addAllItem(itemList).build();
        moduleList.add(module);

        itemList = new ArrayList<>();
        item = JztTabBuf.JztItem.newBuilder().setName("展现数").setValue("0").build();
        item1 = JztTabBuf.JztItem.newBuilder().setName("点击率").setValue("0.00%").build();
        item2 = JztTabBuf.JztItem.newBuilder().setName("消费金额").setValue("0.00").build();
        itemList.add(item);
        itemList.add(item1);
        itemList.add(item2);

        module = JztTabBuf.JztModule.newBuilder().setApi("jztHomePage").setHelpUrl("")
                .setName("京东海投").setParam("").addAllItem(itemList).build();
        moduleList.add(module);

        itemList = new ArrayList<>();
        item = JztTabBuf.JztItem.newBuilder().setName("展现数").setValue("0").build();
        item1 = JztTabBuf.JztItem.newBuilder().setName("点击率").setValue("0.00%").build();
        item2 = JztTabBuf.JztItem.newBuilder().setName("消费金额").setValue("0.00").build();
        itemList.add(item);
        itemList.add(item1);
        itemList.add(item2);

        module = JztTabBuf.JztModule.newBuilder().setApi("jztHomePage").setHelpUrl("")
                .setName("购物触点").setParam("").addAllItem(itemList).build();
        moduleList.add(module);

        // Code 1, an empty module description and display true are set here, so the zero
        // placeholder reads as a displayable response.
        return JztTabBuf.JztTabResp.newBuilder().addAllModule(moduleList).setCode(1).setName("实时余额")
                .setValue("¥0.00").setModuleDesc("").setDisplay(true).build();

    }
}
