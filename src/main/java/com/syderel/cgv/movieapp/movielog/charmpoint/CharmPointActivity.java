/*
 * Shows a checklist of charm categories passed in through the intent and lets the user toggle each
 * one. When the action bar sends SAVE_BUTTON, it registers the selections on the server in the
 * background. The parallel intent lists "chekedValue" and "item" drive everything. The cheked list
 * is the single source of truth: taps change it in place, then each value is copied into the row
 * objects and later into the request object. A successful save shows the server's message and
 * finishes with RESULT_OK; a network error leaves the screen open so the user can save again.
 */
package com.syderel.cgv.movieapp.movielog.charmpoint;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.braroza.android.movieapp.R;
import com.syderel.cgv.movieapp.common.analytics.AnalyticsUtil;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorkEventListenerIndicatorProxy;
import com.syderel.cgv.movieapp.common.asynctask.BackgroundWorker;
import com.syderel.cgv.movieapp.common.asynctask.HttpBackgroundWorkResult;
import com.syderel.cgv.movieapp.common.base.BaseActivity;
import com.syderel.cgv.movieapp.common.navigation.ActionBarEventHandler;
import com.syderel.cgv.movieapp.common.view.AlertDialogHelper;
import com.syderel.cgv.movieapp.domain.movielog.StarPoint;
import com.syderel.cgv.movieapp.legacy.movielog.RegCharmPointBackgroundWork;

import java.util.ArrayList;
import java.util.List;

/**
 * 영화로그 - 매력포인트 Activity
 */
public class CharmPointActivity extends BaseActivity{
    public static final int REQUEST_CODE=2016; //요청한 Activity를 구분짓기 위한 코드

    /**
     * Holds "Y"/"N" values in the same order as item. setRegData reads indices 0 to 4, so the
     * caller must supply at least five entries in effect, story, visual, acting, ost order.
     */
    private ArrayList<String> cheked; //체크여부보관용 목록
    private ArrayList<String> item; //텍스트정보
    private CharmPoint charmPoint; // vo
    /**
     * Supplies the action bar title and the comment and movie indices for the request. It must be
     * non-null, because onCreate dereferences it at once.
     */
    private StarPoint eggPoint;
    boolean isCharmPoint;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        charmPoint = new CharmPoint();
        // Raw casts of the serialized extras. item must have at least as many entries as cheked,
        // or item.get(i) below throws.
        cheked = (ArrayList) getIntent().getSerializableExtra("chekedValue");
        item = (ArrayList) getIntent().getSerializableExtra("item");
        isCharmPoint = getIntent().getBooleanExtra("isCharmPoint", false);
        eggPoint=(StarPoint)getIntent().getSerializableExtra("eggPoint");

        setContentView(R.layout.movielog_charmpoint_list);
        changeActionBarItem(ActionBarEventHandler.ActionBarEvent.CHANGE_TITLE, eggPoint.getMovieTitle());

        ListView listview = (ListView) findViewById(R.id.listview);
        final ArrayList<CharmPoint> charmpointList = new ArrayList<CharmPoint>();
        // An empty checked list leaves charmpointList empty, so the list shows no rows.
        if (cheked.size() != 0) {
            for (int i = 0; i < cheked.size(); i++) {
                CharmPoint charm = new CharmPoint();
                charm.setCharmItem(item.get(i));
                charm.setCharchecked(cheked.get(i));
                charmpointList.add(charm);
            }
        }

        CharmPointAdapter adapter = new CharmPointAdapter(this, charmpointList);
        listview.setAdapter(adapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l_position) {
                // The toggle runs first and the copy comes second. The row object then holds the
                // new value, so when this row is scrolled away and recycled, getView redraws the
                // right check state.
                buttonClickInit(view, position);
                charmpointList.get(position).setCharchecked(cheked.get(position));

            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsUtil.sendScreenName(getString(R.string.ga_movielog_select_charmppoint));
    }

    /**
     * 버튼 클릭
     *
     * @param view     v값
     * @param position 아이템 선택된 값
     */
    public void buttonClickInit(View view, int position) {
        ImageView checkImg = (ImageView) view.findViewById(R.id.img_charm_check);

        // Any value other than "N", including "Y", counts as checked and flips to "N". A null
        // entry would throw here.
        if (cheked.get(position).equals("N")) { //체크가 N라면 Y로 바꾸고 이미지를 보여줌
            checkImg.setImageResource(R.drawable.check);
            cheked.set(position, "Y");
        } else { // 체크가 Y라면 N으로 바꾸고 이미지 없앰
            // Resource id 0 clears the image instead of loading a drawable.
            checkImg.setImageResource(0);
            cheked.set(position, "N");
        }
    }


    /**
     * CharmPoint 저장 하는 버튼 클릭시 이벤트
     */
    @Override
    public ActionBarEventHandler.ActionBarEvent handleEvent(ActionBarEventHandler.ActionBarEvent event) {
        switch (event) {
            case SAVE_BUTTON:
                // Counts unchecked entries. Example: five rows all "N" give checkSize 5, so the
                // error popup is shown and nothing is sent.
                int checkSize = 0;
                for (int i = 0; i < cheked.size(); i++) {
                    if(cheked.get(i).equals("N"))
                        checkSize++;
                }
                if(checkSize==5){
                    errorPopup();
                    break;
                }
                // setRegData must run first, because regCharmPoint hands the already-filled
                // charmPoint object to the background work.
                setRegData();
                regCharmPoint();
                break;
        }
        // The event is returned unchanged whether or not anything was saved.
        return event;
    }

    /**
     * vo 값 세팅
     */
    public void setRegData() {
        // Comment and movie indices come from the StarPoint received in onCreate, not from the
        // user.
        charmPoint.setCommentIdx(eggPoint.getCommentIndex());
        charmPoint.setMovieIdx(eggPoint.getMovieIndex());

        // Fixed index-to-category mapping. Reordering the caller's lists would store each flag
        // under the wrong category.
        charmPoint.setEffect(cheked.get(0));
        charmPoint.setStory(cheked.get(1));
        charmPoint.setVisual(cheked.get(2));
        charmPoint.setActing(cheked.get(3));
        charmPoint.setOst(cheked.get(4));
    }

    /**
     * 매력 포인트 등록 백그라운드
     */
    public void regCharmPoint() {
        // 매력 포인트 등록
        final Activity activity=(Activity)CharmPointActivity.this;
        // A new worker is created for each save. The listener is wrapped in a proxy that is also
        // given this activity.
        BackgroundWorker worker = new BackgroundWorker();
        worker.execute(new RegCharmPointBackgroundWork(charmPoint), new BackgroundWorkEventListenerIndicatorProxy(
                new BackgroundWorker.BackgroundWorkEventListener() {

                    @Override
                    public void onPreExecute(int transactionId) {
                    }

                    @Override
                    public void onComplete(int transactionId, List<BackgroundWorker.BackgroundWorkResult> resultParameters) {
                        // Only the first result is read, and its response DTO is cast to
                        // RegCharmPoint. Its home message becomes the success dialog text.
                        HttpBackgroundWorkResult httpResult = (HttpBackgroundWorkResult) resultParameters.get(0).getResult();
                        RegCharmPoint regCharmPoint = (RegCharmPoint) httpResult.getResponseDto();

                        successPopup(regCharmPoint);
                    }

                    @Override
                    public void onError(int transactionId, int errorCode, Exception exception) {
                        // The error dialog only dismisses. The activity stays open with the
                        // checked state intact, so SAVE can be pressed again.
                        AlertDialogHelper.showInfo(activity, "네트워크 오류 입니다. 잠시후 다시 실행하여 주십시요", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                    }
                }, this));

    }

    /**
     * 오류 창
     */
    public void errorPopup() {
        AlertDialogHelper.showInfo(this, "영화의 매력포인트를 선택해주세요", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 성공 팝업 눌렀을때 창 닫기
     *
     * @param regCharmPoint 성공 dto
     */
    public void successPopup(RegCharmPoint regCharmPoint) {
        // This is the only path that sets RESULT_OK. The activity finishes only after the user
        // dismisses the dialog.
        AlertDialogHelper.showInfo(this, regCharmPoint.getHomeResultMessage(), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                setResult(RESULT_OK);
                finish();
            }
        });
    }
}
