/*
 * Sets the controller's popupWindow to null when the popup closes, so dismissPopup does not act on
 * a closed window.
 */
package com.android.riches.creater.contact.home;

final class PopupDismissListener implements android.widget.PopupWindow.OnDismissListener 
{
	final MmsSendController owner;

	PopupDismissListener(MmsSendController controller)
	{
		owner = controller;
	}

	@Override
	public final void onDismiss()
	{
		owner.popupWindow = null;
	}
}
