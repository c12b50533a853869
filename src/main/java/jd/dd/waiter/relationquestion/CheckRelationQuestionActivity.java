/*
 * Shows the question entries for one pin, which arrive as Intent extras, and lets the user open
 * the editor for an existing entry or for a new one. onCreate reads the extras. initView then
 * builds the list and chooses between the empty layout and the content layout. The list is not
 * fetched on create. Only a lightweight notification carrying the reload key runs loadData, and
 * its callback replaces the list and updates both layouts. The activity field and the adapter hold
 * the same list reference after each update.
 */
package jd.dd.waiter.relationquestion;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.request.RelationQuestionRequest;
import jd.dd.network.http.entity.RelationQuestionEntity;
import jd.dd.waiter.ui.base.AbstractActivity;

public class CheckRelationQuestionActivity extends AbstractActivity {
    public static final String KEY_PIN = "myPin";
    public static final String KEY_DATA = "data";

    private String myPin;
    private List<RelationQuestionEntity> mQuestionList;

    private CheckRelationQuestionAdapter mAdapter;
    private View emptyLayout;
    private View contentLayout;

    /**
     * Any exception while reading extras is swallowed and leaves the fields null, and initView
     * then shows the empty layout for a null list.
     */
    private void initArguments() {
        try {
            Intent intent = getIntent();
            myPin = intent.getStringExtra(KEY_PIN);
            // Unchecked cast: the extra must be a serializable List of entities, and any other
            // type ends in the swallowed exception.
            mQuestionList = (List<RelationQuestionEntity>) getIntent().getSerializableExtra(KEY_DATA);
        } catch (Exception e) {

        }

    }

    private void initView() {
        findViewById(R.id.v_return).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                back();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.question_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CheckRelationQuestionAdapter(this);
        recyclerView.setAdapter(mAdapter);
        // Taps on a row's text and on its link button both arrive here and open the editor with
        // that row's entity.
        mAdapter.setOnItemLinkedListener(new CheckRelationQuestionAdapter.OnItemLinkedListener() {
            @Override
            public void onItemLinked(RelationQuestionEntity data) {
                startToEditQuestionActivity(data);
            }
        });

        contentLayout = findViewById(R.id.content_layout);
        emptyLayout = findViewById(R.id.empty_layout);
        if(mQuestionList==null||mQuestionList.isEmpty()){
            contentLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }else{
            contentLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            mAdapter.setData(mQuestionList);
        }
        // Passing null opens the editor with no KEY_DATA extra, so it treats the screen as adding
        // a new entry.
        findViewById(R.id.addBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startToEditQuestionActivity(null);
            }
        });
    }

    private void loadData(){
        showRequestDialog();
        final RelationQuestionRequest requestQuestion = new RelationQuestionRequest(this,myPin,1);
        addAutoFinishTasker(requestQuestion);
        requestQuestion.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                dismissRequestDialog();
                // A failed response returns early, so the old list stays on screen; an empty
                // list switches back to the empty layout.
                if(mAdapter==null||requestQuestion==null||requestQuestion.mResponseQuestionData==null){
                    return;
                }
                mQuestionList = requestQuestion.mResponseQuestionData;
                boolean isEmpty = mQuestionList.isEmpty();
                if(emptyLayout!=null){
                    emptyLayout.setVisibility(isEmpty?View.VISIBLE:View.GONE);
                }
                if(contentLayout!=null){
                    contentLayout.setVisibility(isEmpty?View.GONE:View.VISIBLE);
                }
                // setData does not notify the adapter, so notifyDataSetChanged is needed for the
                // rows to redraw.
                mAdapter.setData(requestQuestion.mResponseQuestionData);
                mAdapter.notifyDataSetChanged();
            }
        });
        requestQuestion.execute();
    }

    /**
     * KEY_UN_MODIFY is never set here, so the editor always opens editable from this screen.
     */
    private void startToEditQuestionActivity(final RelationQuestionEntity data){
        Intent intent = new Intent(this,EditRelationQuestionActivity.class);
        intent.putExtra(EditRelationQuestionActivity.KEY_PIN,myPin);
        if(data!=null){
            Bundle bundle = new Bundle();
            bundle.putSerializable(EditRelationQuestionActivity.KEY_DATA,data);
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_relation_question);
        initArguments();
        initView();
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {
        if(intent==null){
            return;
        }
        // Only the key "reload_relation_question_data" triggers a reload; any other notification
        // is ignored.
        String key = intent.getStringExtra("key");
        if(TextUtils.equals(key,"reload_relation_question_data")){
           loadData();
        }
    }
}
