/*
 * Shows a ticket's QR code image and a barcode of its sale number, raising the screen to full
 * brightness while the dialog is visible. The caller sets the QR data and the sale number before
 * showing it. onCreate decodes the QR string into a bitmap, closes the dialog when that fails, and
 * renders the barcode. onCreate also stores the window attributes that onStart and onStop share:
 * onStart saves the current brightness and sets the maximum, and onStop puts the saved value back.
 */
package com.syderel.cgv.movieapp.mycgv.mobileticketV3.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.syderel.cgv.movieapp.common.util.Base64;
import com.syderel.cgv.movieapp.common.util.DimensionHelper;
import com.syderel.cgv.movieapp.common.util.StringUtil;
import com.facebook.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.IOException;

public class MobileTicketQrcodeV3Dialog extends Dialog {
	private String qrcodeImage;
	private String saleNo;
	/**
	 * Holds the brightness in effect before onStart, which onStop restores.
	 */
	private float brightness;
	/**
	 * Captured in onCreate, which runs before the first onStart, so both lifecycle methods can use
	 * it.
	 */
	private WindowManager.LayoutParams params;

	public MobileTicketQrcodeV3Dialog(Context context) {
		super(context, R.style.Theme_AppCompat_Dialog); // 뒤배경 어둡게 하는 색.
	}

	public MobileTicketQrcodeV3Dialog(Context context, int theme) {
		super(context, theme);
	}

	protected MobileTicketQrcodeV3Dialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
		super(context, cancelable, cancelListener);
	}

	/**
	 * onResume() 이후 호출 됨.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		brightness = params.screenBrightness;
		params.screenBrightness = 1.0f;	// 최대 밝기.
		getWindow().setAttributes(params);
	}

	/**
	 * 종료됨.
	 */
	@Override
	protected void onStop() {
		super.onStop();
		params.screenBrightness = brightness;
		getWindow().setAttributes(params);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.braroza.android.movieapp.R.layout.mobile_ticket_v2_qrcode_popup);
		params = getWindow().getAttributes();

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setDimAmount(0.5f);

		// QR-Code 이미지 셋팅
		if (qrcodeImage != null) {
			// A missing or undecodable QR string dismisses the dialog, but the rest of onCreate
			// still runs and builds the barcode.
			Bitmap bitmap = getQrCodeImage(qrcodeImage);
			if (bitmap != null) {
				((ImageView) findViewById(com.braroza.android.movieapp.R.id.new_ticket_qrcode_image)).setImageBitmap(bitmap);
			} else {
				this.dismiss();
			}
		} else {
			this.dismiss();
		}

		Bitmap barcodeBitmap = getBarcodeImage(saleNo);
		((ImageView) findViewById(com.braroza.android.movieapp.R.id.new_ticket_barcode_image)).setImageBitmap(barcodeBitmap);

		findViewById(com.braroza.android.movieapp.R.id.new_ticket_qrcode_exit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				MobileTicketQrcodeV3Dialog.this.dismiss();
			}
		});
	}

	public void setQrcodeImage(String qrcodeImage) {
		this.qrcodeImage = qrcodeImage;
	}

	public void setSaleNo(String saleNo) {
		this.saleNo = saleNo;
	}

	/**
	 * Undoes the encoding in three steps: URL-decodes the string, Base64-decodes it to bytes, then
	 * decodes those bytes as an image. Returns null when URL decoding gives null, when Base64
	 * decoding throws IOException, or when BitmapFactory cannot read the bytes.
	 */
	private Bitmap getQrCodeImage(String base64) {
		try {
			String encodingString = StringUtil.getURLDecodingString(base64);
			if (encodingString != null) {
				byte[] encodeByte = Base64.decode(encodingString);
				return BitmapFactory.decodeByteArray(encodeByte, 0, encodeByte.length);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	private Bitmap getBarcodeImage(String saleNo) {
		MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
		Bitmap bitmap = null;
		try {
			// The 180 by 50 dp target is converted to pixels for the current screen density, so
			// the barcode keeps the same physical size on every device.
			int width = DimensionHelper.dipToPixel(this.getContext().getResources(), 180);
			int height = DimensionHelper.dipToPixel(this.getContext().getResources(), 50);
			BitMatrix bitMatrix = multiFormatWriter.encode(
					   saleNo
					,  BarcodeFormat.CODE_128
					,  width
					,  height
			);
			BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
			bitmap = barcodeEncoder.createBitmap(bitMatrix);
		} catch (WriterException e) {
			// On a WriterException the bitmap stays null, and that null is what gets set on the
			// barcode view.
			e.printStackTrace();
		}
		return bitmap;
	}
}
