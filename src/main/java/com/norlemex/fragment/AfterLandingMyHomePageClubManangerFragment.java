/*
 * Starts a pool-thread request for club info as soon as the fragment is created, stores the parsed
 * model and club_type, then messages a handler that shows the nickname in the plain TextView built
 * by onCreateView. Other code can read club_type, or take the model through Callback, at any time.
 */
package com.norlemex.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norlemex.infos.PersonalCenterHomePageModel;
import com.norlemex.infos.Results;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.Utils;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** The club page: loads the club's info for the logged-in user (arguments cid, c_uid, is_join). */
public class AfterLandingMyHomePageClubManangerFragment extends BaseFragment {
	/**
	 * volatile because the pool thread writes these fields while the UI thread reads them.
	 */
	private volatile PersonalCenterHomePageModel model;
	private volatile String club_type = "";
	private TextView name;

	public interface Callback {
		void getPersonalCenterHomePageModel2(PersonalCenterHomePageModel per);
	}

	/** Hands over the loaded model, or null while it is still loading. */
	public void getPersonalCenterHomePageModel(Callback callback) {
		callback.getPersonalCenterHomePageModel2(model);
	}

	public String getClub_type() {
		return club_type;
	}

	/**
	 * Bound to the looper of the thread that constructs the fragment; it ignores the message
	 * contents and skips the update while name is still null.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (name != null) {
				name.setText(model.getNickName());
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The application context is taken up front, so the background task never calls
		// getActivity.
		final Context context = getActivity().getApplicationContext();
		final String cid = getArguments().getString("cid");
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			public void run() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uid", Utils.getUid(context));
				map.put("cid", cid);
				String content = Utils.sendRequest(map, "http://www.clubsite.example/App/club/clubInfo");
				if (content == null) {
					return;
				}
				Results results = Utils.checkResult_NNN(context, content);
				if (results != null && results.isRet()) {
					try {
						club_type = new JSONObject(results.getRetmsg()).optString("club_type");
						model = JSONUtils.getEntityByJsonString(results.getRetmsg(), PersonalCenterHomePageModel.class);
						// Sent only after model is assigned, so handleMessage reads the new model;
						// a parse error sends nothing, though club_type may already be set.
						handler.sendEmptyMessage(0);
					} catch (Exception e) {
					}
				}
			}
		});
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		name = new TextView(getActivity());
		return name;
	}
}
