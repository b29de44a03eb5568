package com.pelvitix.util.share;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Writes an e-mail with the image attached, in an e-mail app.
 */
public class EmailSharer {

	/** to may be null (the user fills it in); the attachment goes as the stream. */
	public static void send(Context context, String[] to, String subject, String body, Uri attachment) {
		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("image/*");
		if (to != null) {
			intent.putExtra(Intent.EXTRA_EMAIL, to);
		}
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);
		intent.putExtra(Intent.EXTRA_TEXT, body);
		intent.putExtra(Intent.EXTRA_STREAM, attachment);
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		// Only e-mail apps take it.
		intent.setSelector(new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")));
		try {
			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(context, "No e-mail app", Toast.LENGTH_SHORT).show();
		}
	}
}
