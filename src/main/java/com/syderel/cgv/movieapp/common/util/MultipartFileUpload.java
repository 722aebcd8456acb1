package com.syderel.cgv.movieapp.common.util;

import android.os.AsyncTask;
import android.os.Handler;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Uploads one image file as multipart/form-data (execute(url, fileName, filePath)). When the
 * request is done, what == 1 goes to the handler; getRes_cd() then holds the server's RESULT_CD
 * ("00000" on success) and getImageUrl() the uploaded image's IMAGE_URL.
 */
public class MultipartFileUpload extends AsyncTask<String, Void, Void> {

	private static final String TAG = "MultipartFileUpload";

	private final Handler handler;
	private String res_cd;
	private String imageUrl;

	public MultipartFileUpload(Handler handler) {
		this.handler = handler;
	}

	@Override
	protected Void doInBackground(String... params) {
		String url = params[0];
		String fileName = params[1];
		String filePath = params[2];
		HttpURLConnection connection = null;
		try {
			HttpEntity entity = MultipartEntityBuilder.create()
					.addBinaryBody("file", new File(filePath), ContentType.create("image/jpeg"), fileName)
					.build();
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", entity.getContentType().getValue());
			OutputStream out = connection.getOutputStream();
			entity.writeTo(out);
			out.close();

			InputStream in = connection.getInputStream();
			Document document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in);
			in.close();
			res_cd = getText(document, "RESULT_CD");
			imageUrl = getText(document, "IMAGE_URL");
		} catch (Exception e) {
			CJLog.d(TAG, "upload failed : " + e.getMessage());
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		return null;
	}

	private static String getText(Document document, String tagName) {
		NodeList nodes = document.getElementsByTagName(tagName);
		return nodes.getLength() > 0 ? nodes.item(0).getTextContent().trim() : null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (handler != null)
			handler.sendEmptyMessage(1);
	}

	public String getRes_cd() {
		return res_cd;
	}

	public String getImageUrl() {
		return imageUrl;
	}
}
