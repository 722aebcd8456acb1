/*
 * Loads one page of the user's wish list from the WishMovieList endpoint and merges it into a
 * caller-supplied WishList, which is both changed in place and returned. The lastSeq value is sent
 * as the seq field and controls paging. When it is "0", the default used by the one-argument
 * constructor, the list is cleared and its total count is reset from the reply. Any other value
 * leaves the existing items and count untouched before the new page is converted in.
 */
package com.syderel.cgv.movieapp.legacy.phototicket;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpResponseData;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.common.protocol.ResultCodes;
import com.syderel.cgv.movieapp.domain.movielog.LegacyModelConverter;
import com.syderel.cgv.movieapp.domain.movielog.WishList;
import com.syderel.cgv.movieapp.dto.movielog.GetWishMovieList;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

public class WishListLoadBackgroundWork implements Callable<WishList> {

	private WishList wishList;
	/**
	 * Must not be null, because call() compares it with equals.
	 */
	private String lastSeq;

	public WishListLoadBackgroundWork(WishList wishList){
		this(wishList,"0");
	}
	public WishListLoadBackgroundWork(WishList wishList, String lastSeq){
		this.wishList = wishList;
		this.lastSeq = lastSeq;
	}

	@Override
	public WishList call() throws Exception {
		HttpTransactionExecutor executor = new HttpTransactionExecutor(HttpTransactionRequest.Method.POST,
				getUrl(), HttpTransactionRequest.ContentType.XML);
		executor.setExistHttpHeader(true);
		// Registers ResultCodes.EMPTY_DATA_WISH_LIST with the executor before the request is made.
		executor.setResultCode(ResultCodes.EMPTY_DATA_WISH_LIST);

		HttpResponseData<GetWishMovieList> wishMovieList = executor.execute(GetWishMovieList.class, getBody());

		// the first page resets the list and its total count
		if(this.lastSeq.equals("0")){
			wishList.clear();
			// A null or empty totalCount becomes 0; otherwise Integer.parseInt is used, so "12"
			// sets 12 while non-numeric text such as "12a" throws NumberFormatException out of
			// call().
			wishList.setTotalCount(
				(wishMovieList.getResponseData().getTotalCount()!=null&&wishMovieList.getResponseData().getTotalCount().length()!=0)?
						Integer.parseInt(wishMovieList.getResponseData().getTotalCount()):0
			);
		}
		// Runs for every page, after the clear on the first page, filling wishList from the
		// reply's items.
		LegacyModelConverter.convert(wishMovieList.getResponseData().getWishList(), wishList);
		return wishList;
	}

	private String getUrl() {
		String url = new HttpUrlBuilder.Builder("/ws3/movieLog.asmx/WishMovieList")
																.build();
		return url;
	}

	private MultiValueMap<String, String> getBody(){
		MultiValueMap<String, String> map = new LinkedMultiValueMap<>();

		map.add("id", CommonDatas.getInstance().getUserId());
		map.add("seq", this.lastSeq);
		return map;
	}

}
