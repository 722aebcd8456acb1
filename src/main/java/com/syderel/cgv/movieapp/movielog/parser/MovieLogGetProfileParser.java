/*
 * Loads the member profile from the GetProfile endpoint into a MovieLogGetProfile. Unlike the
 * other movie log parsers, getBody takes the id from the CommonDatas singleton, not from the
 * mapper's own getId, and it sends no other parameter.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.movielog.data.MovieLogGetProfile;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MovieLogGetProfileParser extends DefaultMapper{

	private String TAG = getClass().getSimpleName();
	private String mResCd;
	private String mResMsg;
	private MovieLogGetProfile mProfile;
	
	@Override
	public void load() throws Exception {

		new UrlHelper.Builder();
		UrlHelper.Builder urlbuilder = UrlHelper.Builder.path("/ws3/movieLog.asmx/GetProfile");
		urlbuilder.type(4);
		setUrl(urlbuilder.build());
		
		XMLNode node = getNode();
		
		try {
			
			setResCd(getValue(node, "RESULT/RESULT_CD/"));
			setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
			
			// The profile is built in a local object and is published through setProfile only
			// after all six fields are read. A parse error therefore leaves getProfile returning
			// the earlier profile, or null on a new parser.
			MovieLogGetProfile data = new MovieLogGetProfile();
			
			data.setId(getValue(node, "RESULT/id/"));
			data.setNickname(getValue(node, "RESULT/NickName/"));
			data.setProfileimgurl(getValue(node, "RESULT/ProfileImgUrl/"));
			data.setClubmember(getValue(node, "RESULT/ClubMember/"));
			data.setUsergrade(getValue(node, "RESULT/UserGrade/"));
			data.setUsergradecd(getValue(node, "RESULT/UserGradeCD/"));
			
			setProfile(data);
			
		} catch (Exception e) {
			// The error is swallowed. The result code and message set before the failure remain
			// readable.
			CJLog.d(TAG, e.getMessage());
			e.printStackTrace();
		}
	}
	
	@Override
	public List<BasicNameValuePair> getBody() {

		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		CommonDatas commonDatas = CommonDatas.getInstance();
		
		params.add(new BasicNameValuePair("id", commonDatas.getId()));
		
		return params;
	}
	
	public MovieLogGetProfile getProfile() {
		return mProfile;
	}
	
	public String getResCd() {
		return mResCd;
	}
	
	public String getResMsg() {
		return mResMsg;
	}
	
	public void setProfile(MovieLogGetProfile mProfile) {
		this.mProfile = mProfile;
	}
	
	public void setResCd(String mResCd) {
		this.mResCd = mResCd;
	}

	public void setResMsg(String mResMsg) {
		this.mResMsg = mResMsg;
	}
}
