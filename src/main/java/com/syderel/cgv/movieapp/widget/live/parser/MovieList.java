/*
 * Downloads the now-showing or upcoming movie list with star points by an HTTP POST and parses the
 * XML reply with SAX into MovieData objects, each carrying its CommentData list. load picks the
 * endpoint from isChart, empties the result list, posts the id and ssn values, and parses only
 * when the reply code is 200. During parsing, startElement opens a MovieData at each MOVIELIST
 * element and a CommentData at each Comment, characters copies element text into whichever is
 * open, and endElement completes them and stores them. The isParseComment flag decides whether a
 * StarPoint value belongs to the movie or to the comment.
 */
package com.syderel.cgv.movieapp.widget.live.parser;

import com.syderel.cgv.movieapp.common.basexmlparser.DefaultXmlHandler;
import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.data.UrlHelper;
import com.syderel.cgv.movieapp.common.network.NetworkManager;
import com.syderel.cgv.movieapp.common.network.NetworkResultData;
import com.syderel.cgv.movieapp.common.util.CJLog;
import com.syderel.cgv.movieapp.common.util.StringUtil;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class MovieList extends DefaultXmlHandler{
	
	/**
	 * Results of the last load, in document order; load clears it first.
	 */
	private ArrayList<MovieData> mMovieDataList;
	
	/**
	 * Suffix that endElement puts on poster URLs; its length of 7 sets how many trailing
	 * characters are checked and replaced.
	 */
	private final String POSTER_JPG = "140.jpg";
	
    // xml 전달키 	
    private final String MOVIELIST = "MOVIELIST";
    /**
     * Element names compared with localName and getCurrentElement; the matching is case-sensitive.
     */
    private final String RECORD_ID = "RECORD_ID";
    private final String MOVIEIDX = "MovieIdx";
    private final String NAME = "Name";

    private final String OPENDATE = "OpenDate";
    /**
     * StarPoint appears both on a movie and inside a Comment, so this one name is routed by
     * isParseComment.
     */
    private final String STARPOINT = "StarPoint";
    private final String RATINGCD = "RatingCd";
    private final String POSTER = "Poster";
    private final String VIEWDATE = "ViewDate";
    private final String MOVIEDETAIL_URL = "MovieDetail_Url";

    private final String COMMENT = "Comment";
    private final String COMMENTIDX = "CommentIdx";
    private final String COMMENTTYPECODE = "CommentTypeCode";
    private final String COMMENTTEXT = "CommentText";
    private final String USERID = "UserID";
    
    
    /**
     * True from a Comment start tag to its end tag.
     */
    private boolean isParseComment;
    /**
     * Read by both load and endElement, so it must be set before load; true picks the now-showing
     * path and part "chart", false the upcoming path and part "new".
     */
    public boolean isChart = true; //new 또는 chart
    
	/**
	 * Creates the result list and starts outside any comment; load clears the list again before
	 * each request.
	 */
	public MovieList(boolean isNew){
		super();
		
		if(mMovieDataList != null){
			if(isNew){
				mMovieDataList.clear();
			}
		}else{
			mMovieDataList = new ArrayList<MovieData>();
		}
		
		isParseComment = false;
	}
	
	private final String TAG = "MovieList";
	private NetworkManager mNetworkManager;
	

	/**
	 * Builds the POST form: the user id and the URL-decoded ssn value, both read from the
	 * CommonDatas singleton.
	 */
	private  List<BasicNameValuePair> getBody() {

		List<BasicNameValuePair> postList = new ArrayList<BasicNameValuePair>();
		postList.add(new BasicNameValuePair("id", CommonDatas.getInstance().getId()));
		postList.add(new BasicNameValuePair("ssn", StringUtil.getURLDecodingString(CommonDatas.getInstance().getUserSsnIpin() )));


		return postList;
	}

	/**
	 * Returns the HTTP result code; on any code other than 200 the result list stays empty because
	 * nothing is parsed.
	 */
	@Override
	public int load() throws Exception {

		String urlString = "";
		if(isChart){
			urlString = "/ws3/movie.asmx/listNowMovieWithStarPoint"; //상영중
		}else{
			urlString = "/ws3/movie.asmx/listNextMovieWithStarPoint"; //상영예정
		}

		// setUrl must run before getUrl is read for the request below.
		setUrl(UrlHelper.Builder.path(urlString).type(4).build());

		// Clearing here keeps a second load from appending to the previous results.
		if (mMovieDataList == null) {
			mMovieDataList = new ArrayList<MovieData>();
		} else {
			mMovieDataList.clear();
		}
		
		
		mNetworkManager = new NetworkManager();
		NetworkResultData networkResultData = new NetworkResultData();
        // The result code and response text come back through networkResultData, not as a return
        // value.
        mNetworkManager.startDownloadSyncToPost(getUrl(), getBody(), networkResultData);
        if (networkResultData.resultCode == HttpURLConnection.HTTP_OK) {
        	parse(networkResultData.responseString);
        }

		return networkResultData.resultCode;
	}
	

	/**
	 * Prints and drops any exception from the superclass so parsing goes on.
	 */
	@Override
	public void startDocument() throws SAXException {
		try {
			super.startDocument();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Each MOVIELIST start begins a new movie and a fresh comment list; a Comment start begins a
	 * new comment and switches StarPoint to it.
	 */
	@Override
	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {

		try {
			super.startElement(namespaceURI, localName, qName, atts);
			if (localName.equals(MOVIELIST)) {
				CJLog.d(getClass().getSimpleName(), "pjcLog / MovieList / startElement / setMovies");
				setMovieData(new MovieData());
				claerCommentList();
			}else if (localName.equals(COMMENT)) {
				setCommentData(new CommentData());
				isParseComment = true;
			}
		} catch (SAXException e) {			
			e.printStackTrace();
		}
		return;
	}

	/**
	 * Setters take the text in mStringBuffer, not this chunk; the chunk is used only to skip empty
	 * calls. Nothing is stored while no movie is open.
	 */
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		super.characters(ch, start, length);
		String value = new String(ch, start, length);
		String element = getCurrentElement();


		if (value.length() > 0) {
			MovieData movieData = getMovieData();
			CommentData commentData = getCommentData();

			if ( movieData != null ) {
				

				if(element.equals(RECORD_ID)){
					movieData.setRECORD_ID( mStringBuffer.toString() );
				}else if(element.equals(MOVIEIDX)){
					movieData.setMovieIdx( mStringBuffer.toString() );
				}else if(element.equals(NAME)){
					movieData.setName( mStringBuffer.toString() );
				}else if(element.equals(OPENDATE)){
					movieData.setOpenDate( mStringBuffer.toString() );
				}else if(!isParseComment && element.equals(STARPOINT)){
					movieData.setStarPoint( mStringBuffer.toString() );
				}else if(element.equals(RATINGCD)){
					movieData.setRatingCd( mStringBuffer.toString());
				}else if(element.equals(POSTER)){
					movieData.setPoster( mStringBuffer.toString());
				}else if(element.equals(VIEWDATE)){
					movieData.setViewDate( mStringBuffer.toString());
				}else if(element.equals(MOVIEDETAIL_URL)){
					movieData.setMovieDetailUrl( mStringBuffer.toString());
				}
				
				// Comment fields are filled only while a CommentData is open; element names such
				// as Name or Poster still go to the movie even inside a comment.
				if( commentData != null ){
					if(element.equals(COMMENTIDX)){
						commentData.setCommentIdx( mStringBuffer.toString() );
					}else if(element.equals(COMMENTTYPECODE)){
						commentData.setCommentTypeCode( mStringBuffer.toString());
					}else if( isParseComment && element.equals(STARPOINT)){
						commentData.setStarPoint( mStringBuffer.toString());
					}else if(element.equals(COMMENTTEXT)){
						commentData.setCommentText( mStringBuffer.toString() );
					}else if(element.equals(USERID)){
						commentData.setUserID( mStringBuffer.toString() );
					}					
				}
			}
		}
	}

	
	/**
	 * At a MOVIELIST end the movie gets its part and a 140.jpg poster URL, then joins the results;
	 * at a Comment end the comment joins the current movie's list.
	 */
	@Override
	public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
		super.endElement(namespaceURI, localName, qName);
		if (localName.equals(MOVIELIST)) {
			MovieData movieData = getMovieData();
			
			if( movieData != null ){
				
				if(isChart){
					movieData.setPart("chart");
				}else{
					movieData.setPart("new");
				}
				
				// 포스터 URL 끝을 140.jpg 크기로 맞춘다.
				String orgPoster = movieData.getPoster();

				// Replaces the last 7 characters with 140.jpg unless they already are 140.jpg. For
				// example, ".../a_320.jpg" becomes ".../a_140.jpg". A missing poster or one shorter
				// than 7 characters is left as it is.
				if(orgPoster != null && orgPoster.length() >= POSTER_JPG.length()){
				String subUrl = orgPoster.substring(0, orgPoster.length()-POSTER_JPG.length());
				String size = orgPoster.substring(orgPoster.length()-POSTER_JPG.length());

				if(size.contains(POSTER_JPG)){
					//이미 140.jpg형식이다.
				}else{
					subUrl = subUrl + POSTER_JPG;
					CJLog.d(TAG, "posterUrl : " + subUrl);
					movieData.setPoster(subUrl);
				}
				}
				

			}
			
			// An empty list is not set, so the movie keeps the empty list from its constructor.
			if(mCommentDataList!=null && mCommentDataList.size()>0){
				 movieData.setCommentList( mCommentDataList );
			}
	
			mMovieDataList.add(movieData);	
			CJLog.d(getClass().getSimpleName(), "pjcLog / MovieList / endElement / setMovies - null");
			// Clearing the open movie makes characters ignore text that falls between movies.
			setMovieData( null );
		}
		else if( localName.equals(COMMENT) ){
			CommentData commentData = getCommentData();
			// Adds to the list created at the latest MOVIELIST start.
			mCommentDataList.add( commentData );
			
			setCommentData(null);
			isParseComment = false;
		}
		
	}
	
	/**
	 * Comments of the movie being parsed; a new list is made at each MOVIELIST start and handed to
	 * that movie at its end.
	 */
	private ArrayList<CommentData> mCommentDataList;
	private void claerCommentList(){
		mCommentDataList = new ArrayList<CommentData>();
	}
	
	/**
	 * The movie and comment currently open; each is null outside its element.
	 */
	private MovieData movieData;
	private CommentData commentData;
	
	private void setCommentData( CommentData c ){
		this.commentData = c;
	}
	
	private void setMovieData( MovieData m ){
		this.movieData = m;
	}
	
	private MovieData getMovieData(){
		return this.movieData;
	}
	
	private CommentData getCommentData(){
		return this.commentData;
	}
	
	
	/**
	 * Returns the live list, which the next load clears.
	 */
	public ArrayList<MovieData> getMovieList() {
		return this.mMovieDataList;
	}
	
	
}
