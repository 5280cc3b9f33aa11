/*
 * Builds an HTML payment notice from the order details. It passes that body and the target address
 * to a MailSendTask on a new thread, so the caller returns before the request runs.
 */
package com.android.riches.creater.mail;

import java.text.SimpleDateFormat;
import java.util.Date;

public final class MailNotifier {

	/**
	 * 小猫代支付成功的通知
	 * @param toMail 			:目标邮箱地址
	 * @param userName			:用户名
	 * @param amountDisplay 	:交易金额
	 * @param orderNo			:订单号
	 * @param itemID			:物品ID
	 * @param phone				:电话号码
	 * @param IsCoin			:true 为金额，false 为积分
	 * @param tipDisplay		:商品名称
	 */
	public static void sendTransactionNotice(String toMail,String userName,String amountDisplay,String orderNo,String itemID,String phone,boolean IsCoin,String tipDisplay)
	{
		// Uses month, day, hour and minute in local time, with no year.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日HH:mm");
		String sendTime = sdf.format(new Date());
		// IsCoin only switches the wording between amount and points; amountDisplay is inserted as
		// given.
		String typeDis = IsCoin ? "金额":"积分";
		StringBuilder sb = new StringBuilder();
		// The body already carries its own html and body tags.
		sb.append("<html><body>")
		  .append("《瞎猫》提醒：").append("您（").append(userName).append("）")
		  .append("于").append(sendTime).append("发生一笔").append(typeDis).append("为:").append(amountDisplay).append("的购物交易,请确认!<br/>")
		  .append("交易详细信息如下：").append(" <br/>")
		  .append("商品名称:").append(tipDisplay).append("<br/>")
		  .append("订单号:").append(orderNo).append("<br/>")
		  .append("交易").append(typeDis).append(":").append(amountDisplay).append("<br/>")
		  .append("商品编号:").append(itemID).append("<br/>")
		  .append("您可以通过逛街栏目的逛街记录查看详细信息,如有疑问,请致电").append(phone).append(",我们将热忱为您服务! ")
		  .append("感谢您使用《瞎猫》购物,祝您逛街愉快!")
		  .append("</body></html> ");
		MailSendTask task = new MailSendTask(sb.toString(),toMail);
		// Fire-and-forget: no result or error reaches the caller.
		new Thread(task).start();
	}
	
	

}
