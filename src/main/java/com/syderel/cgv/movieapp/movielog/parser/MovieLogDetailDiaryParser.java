/*
 * Requests one movie diary entry and maps the XML reply into a MovieLogDetailDiary. getBody sends
 * the base id and the seq given to setSeq. load points the mapper at the DetailMovieDiary
 * endpoint, reads the result codes, and copies each HOME_RESULT field onto a fresh diary. It then
 * splits the image children: type 202 fills the trailer fields, and other images that have a path
 * are appended to the diary's list.
 */
package com.syderel.cgv.movieapp.movielog.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.XMLNode;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.mapper.DefaultMapper;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.syderel.cgv.movieapp.movielog.data.MovieLogDetailDiary;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class MovieLogDetailDiaryParser extends DefaultMapper{

	private String TAG = getClass().getSimpleName();
	private MovieLogDetailDiary mData;
	private String mResCd;
	private String mResMsg;
	private String hm_result_cd;
	private String hm_result_msg;
	/**
	 * Sent as the seq parameter; it is null unless setSeq runs before getBody.
	 */
	private String seq;
	
	@Override
	public List<BasicNameValuePair> getBody() {
		List<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();

		params.add(new BasicNameValuePair("id", getId()));
		params.add(new BasicNameValuePair("seq", getSeq()));
		
		return params;
	}
	
	/**
	 * getNode is called outside the try block, so an exception it raises leaves load. Errors while
	 * reading fields are only logged.
	 */
	@Override
	public void load() throws Exception {
		
		new UrlHelper.Builder();
		UrlHelper.Builder urlbuilder = UrlHelper.Builder.path("/ws3/movieLog.asmx/DetailMovieDiary");
		urlbuilder.type(4);
		setUrl(urlbuilder.build());
		
		XMLNode node = getNode();
		
		try {

			setResCd(getValue(node, "RESULT/RESULT_CD/"));
			setResMsg(getValue(node, "RESULT/RESULT_MSG/"));
			setHm_result_cd(getValue(node, "RESULT/HOME_RESULT/HM_RESULT_CD/"));
			setHm_result_msg(getValue(node, "RESULT/HOME_RESULT/HM_RESULT_MSG/"));
			
			// Each load replaces the diary. It is assigned before its fields are filled, so a read
			// that throws leaves getData returning a partly filled object.
			mData = new MovieLogDetailDiary();
			mData.setSeq(getValue(node, "RESULT/HOME_RESULT/SEQ/"));
			mData.setMovieidx(getValue(node, "RESULT/HOME_RESULT/MovieIdx/"));
			mData.setPoster(getValue(node, "RESULT/HOME_RESULT/Poster/"));
			mData.setRegdatetime(getValue(node, "RESULT/HOME_RESULT/RegDateTime/"));
			mData.setViewdate(getValue(node, "RESULT/HOME_RESULT/ViewDate/"));
			mData.setViewhm(getValue(node, "RESULT/HOME_RESULT/ViewHM/"));
			mData.setRunningtime(getValue(node, "RESULT/HOME_RESULT/RunningTime/"));
			mData.setMoviegroupcode(getValue(node, "RESULT/HOME_RESULT/MovieGroupCode/"));
			mData.setMoviecode(getValue(node, "RESULT/HOME_RESULT/MovieCode/"));
			mData.setMoviename(getValue(node, "RESULT/HOME_RESULT/MovieName/"));
			mData.setMovieengname(getValue(node, "RESULT/HOME_RESULT/MovieEngName/"));
			mData.setTheatername(getValue(node, "RESULT/HOME_RESULT/TheaterName/"));
			mData.setScreenname(getValue(node,"RESULT/HOME_RESULT/ScreenName/"));
			mData.setSeatcount(getValue(node, "RESULT/HOME_RESULT/SeatCount/"));
			mData.setFriends(getValue(node, "RESULT/HOME_RESULT/Friends/"));
			mData.setTitle(getValue(node,"RESULT/HOME_RESULT/Title/"));
			mData.setContent(getValue(node, "RESULT/HOME_RESULT/Content/"));
			mData.setIsdisplay(getValue(node,"RESULT/HOME_RESULT/IsDisplay/"));
			mData.setMyeggpoint(getValue(node, "RESULT/HOME_RESULT/MyEggPoint/"));
			mData.setImagecount(getValue(node, "RESULT/HOME_RESULT/ImageCount/"));
			mData.setDisplayDateTime(getValue(node, "RESULT/HOME_RESULT/DisplayDateTime/"));
			
			
			// Each image element is serialised and parsed on its own, so that its fields can be
			// read with paths rooted at image/.
			List<XMLNode> mlist =  getSubNodes(node, "RESULT/HOME_RESULT/image");
			
			for(XMLNode nodes : mlist) {
				String xmldata = nodes.generateXML();
				
				XMLNode mchckNode = xmlparser.parse(xmldata);
				// A missing imageType compares as an empty string. Example: type 202 sets the
				// trailer fields, and a second 202 overwrites the first. Type 201 with an
				// ImagePath joins the list. Any non-202 image without an ImagePath is dropped.
				String tag = StringUtil.NullOrEmptyToString(getValue(mchckNode, "image/imageType/"), "");
				
				// image type 202 is the trailer image; all other images with a path go to the list
				if(!"".equals(tag) && "202".equals(getValue(mchckNode, "image/imageType/"))) {
					mData.setTrailerImagePath(getValue(mchckNode, "image/ImagePath/"));
					mData.setTrailerOrderno(getValue(mchckNode, "image/OrderNo/"));
					mData.setTrailerimageType(getValue(mchckNode, "image/imageType/"));
				} else {
					// tag is reused for the ImagePath, which decides whether the image is kept.
					tag = StringUtil.NullOrEmptyToString(getValue(mchckNode, "image/ImagePath/"), "");
					 
					if(!"".equals(tag)) {
						
						MovieLogDetailDiary.ImageData data = mData.getImgdata();
						
						data.setOrderno(getValue(mchckNode, "image/OrderNo/"));
						data.setImagetype(getValue(mchckNode, "image/imageType/"));
						data.setImagepath(getValue(mchckNode, "image/ImagePath/"));
						
						mData.getList().add(data);
					}
				}
				
			}
			
		} catch (Exception e) {
			// The failure is not rethrown, so load returns normally. Callers must check the result
			// codes and whichever fields were reached.
			CJLog.d(TAG, e.getMessage());
			e.printStackTrace();
		}

	}

	public MovieLogDetailDiary getData() {
		return mData;
	}

	public String getHm_result_cd() {
		return hm_result_cd;
	}

	public String getHm_result_msg() {
		return hm_result_msg;
	}

	public String getResCd() {
		return mResCd;
	}

	public String getResMsg() {
		return mResMsg;
	}
	
	public String getSeq() {
		return seq;
	}

	public void setData(MovieLogDetailDiary mData) {
		this.mData = mData;
	}

	public void setHm_result_cd(String hm_result_cd) {
		this.hm_result_cd = hm_result_cd;
	}

	public void setHm_result_msg(String hm_result_msg) {
		this.hm_result_msg = hm_result_msg;
	}

	public void setResCd(String mResCd) {
		this.mResCd = mResCd;
	}

	public void setResMsg(String mResMsg) {
		this.mResMsg = mResMsg;
	}
	
	public void setSeq(String seq) {
		this.seq = seq;
	}
}
