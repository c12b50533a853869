package jd.dd.waiter.ui.org;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import dd.ddui.R;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.down.down_chat_get_transfer_group;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.ui.adapter.TransferGroupAdapter;
import jd.dd.waiter.ui.main.DDUIHelper;

/**
 * The transfer screen's group page: the groups the chat server offers for this customer
 * (ActivityTransfer.getGroupInfo); a tap transfers the chat to the group.
 */
public class FragmentTransferGroup extends Fragment implements AdapterView.OnItemClickListener {
    private TransferGroupAdapter mAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dd_fragment_transfer_group, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = view.findViewById(R.id.list_view_3);
        mAdapter = new TransferGroupAdapter(getActivity());
        list.setAdapter(mAdapter);
        list.setOnItemClickListener(this);
        ArrayList<down_chat_get_transfer_group.Body> groups = ((ActivityTransfer) getActivity()).getGroupInfo();
        if (groups != null) {
            mAdapter.setItems(new ArrayList<Object>(groups));
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        down_chat_get_transfer_group.Body group = (down_chat_get_transfer_group.Body) mAdapter.getItem(position);
        DDUIHelper.finishActivitysExceptMainAndChat();
        BCLocaLightweight.notifyTransferGroup(getActivity(), group.gid, group.name, null);
    }
}
