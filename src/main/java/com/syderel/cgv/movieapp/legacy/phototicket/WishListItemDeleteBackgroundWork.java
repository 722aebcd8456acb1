/*
 * Sends a POST request with XML content type to the UpdateWishMovie endpoint. The form carries the
 * signed-in user's id and the wish item's movie index and sequence. The method then returns the
 * same WishItem instance it was constructed with.
 */
package com.syderel.cgv.movieapp.legacy.phototicket;

import com.syderel.cgv.movieapp.common.data.CommonDatas;
import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.domain.movielog.WishItem;
import com.syderel.cgv.movieapp.dto.movielog.UpdateWishMovie;

import java.util.concurrent.Callable;

import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;

/**
 * Callable so the delete can run off the calling thread; any exception from the request leaves
 * call() through its throws clause.
 */
public class WishListItemDeleteBackgroundWork implements Callable<WishItem> {

	private WishItem wishItem;

	public WishListItemDeleteBackgroundWork(WishItem wishItem){
		this.wishItem = wishItem;
	}
	@Override
	public WishItem call() throws Exception {
		HttpTransactionExecutor executor = new HttpTransactionExecutor(HttpTransactionRequest.Method.POST,
				getUrl(), HttpTransactionRequest.ContentType.XML);
		executor.setExistHttpHeader(true);

		// The reply is parsed as UpdateWishMovie and not read afterwards. call() returns only
		// after execute finishes.
		executor.execute(UpdateWishMovie.class, getBody());

		return wishItem;
	}

	private String getUrl() {
		String url = new HttpUrlBuilder.Builder("/ws3/movieLog.asmx/UpdateWishMovie")
																.build();
		return url;
	}

	private MultiValueMap<String, String> getBody(){
		// LinkedMultiValueMap keeps insertion order, so the fields are added as id, movieIdx, seq,
		// then Type.
		MultiValueMap<String, String> map = new LinkedMultiValueMap<>();

		map.add("id",CommonDatas.getInstance().getUserId());
		map.add("movieIdx", wishItem.getMovieIndex());
		map.add("seq", wishItem.getSeq());
		map.add("Type","01");

		return map;
	}
}
