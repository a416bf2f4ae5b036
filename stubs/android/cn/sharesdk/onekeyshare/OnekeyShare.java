// Stand-in for ShareSDK's cn.sharesdk.onekeyshare.OnekeyShare (the social sharing service is not
// served here). show() hands the title, text and link to Android's own share chooser.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;

public class OnekeyShare {

	private String title;
	private String titleUrl;
	private String text;
	private String url;

	/** Single sign-on belongs to the social SDKs; the system chooser has none. */
	public void disableSSOWhenAuthorize() {
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTitleUrl(String titleUrl) {
		this.titleUrl = titleUrl;
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	/** A plain text share carries no picture. */
	public void setImageUrl(String imageUrl) {
	}

	/** A plain text share carries no comment. */
	public void setComment(String comment) {
	}

	/** A plain text share carries no site name. */
	public void setSite(String site) {
	}

	/** Opens the share chooser: subject is the title, text is the text and then the link. */
	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("text/plain");
		send.putExtra(Intent.EXTRA_SUBJECT, title);
		send.putExtra(Intent.EXTRA_TEXT, text + " " + (url != null ? url : titleUrl));
		context.startActivity(Intent.createChooser(send, title));
	}
}
