/*
 * Converts protobuf-encoded task responses from raw byte arrays into the plain response beans used
 * by the rest of the app. Each public method parses with the matching PbTask parser, copies fields
 * one by one into a new bean, and returns it. An InvalidProtocolBufferException is printed and
 * turned into a null return. Task lists pass through toTaskItemList and toTaskItem, which attach
 * the response-level free-gift count to the heart free-gift task. The award config is copied as a
 * two-level list of days and their awards.
 */
package com.lanvalix.model.protobuf.convert;

import com.google.protobuf.InvalidProtocolBufferException;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.protobuf.PbTask;
import com.lanvalix.model.vo.task.NDayAwardItem;
import com.lanvalix.model.vo.task.S2CAwardCfgRsp;
import com.lanvalix.model.vo.task.S2CBrokeSuccourRsp;
import com.lanvalix.model.vo.task.S2CDailyQuataQueryRsp;
import com.lanvalix.model.vo.task.S2CTaskListRsp;
import com.lanvalix.model.vo.task.SC2SSignUpRsp;
import com.lanvalix.model.vo.task.SC2SignUpStatusRsp;
import com.lanvalix.model.vo.task.SingleAwardItem;
import com.lanvalix.model.vo.task.TaskId;
import com.lanvalix.model.vo.task.TaskItem;

import java.util.ArrayList;
import java.util.List;

public class TaskPb2JavaBean {

	/**
	 * 任务列表
	 */
	public static S2CTaskListRsp toTaskListRsp(byte[] dataArr) {
		// Only InvalidProtocolBufferException is caught. Because parseFrom runs before the bean is
		// created, a parse failure yields null rather than a half-filled bean, while other runtime
		// exceptions propagate to the caller.
		S2CTaskListRsp s2CTaskListRsp = null;
		try {
			PbTask.S2CTaskListRsp pbS2CTaskListRsp = PbTask.S2CTaskListRsp.parseFrom(dataArr);
			s2CTaskListRsp = new S2CTaskListRsp();
			// The head is converted by the shared Pb2Javabean.toRspHeadEntity, the same path
			// toBrokeSuccourRsp uses.
			s2CTaskListRsp.rspHead = Pb2Javabean.toRspHeadEntity(pbS2CTaskListRsp.getRspHead());
			// The free-gift count arrives as a top-level field of the response, not on an item, so
			// it is passed down to be set on the matching task item.
			s2CTaskListRsp.elements = toTaskItemList(pbS2CTaskListRsp.getElementList(), pbS2CTaskListRsp.getFreegiftAvailableCnt());
			s2CTaskListRsp.checkId = pbS2CTaskListRsp.getCheckId();
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			s2CTaskListRsp = null;
		}
		return s2CTaskListRsp;
	}

	/**
	 * 每日玩家数据指标查询
	 */
	public static S2CDailyQuataQueryRsp toDailyQuataQueryRsp(byte[] dataArr) {
		S2CDailyQuataQueryRsp s2cDailyQuataQueryRsp = null;
		try {
			PbTask.S2CDailyQuataQueryRsp pbS2CDailyQuataQueryRsp = PbTask.S2CDailyQuataQueryRsp.parseFrom(dataArr);
			s2cDailyQuataQueryRsp = new S2CDailyQuataQueryRsp();
			// This response carries no head; only the two counters are copied.
			s2cDailyQuataQueryRsp.brokeSuccourCnt = pbS2CDailyQuataQueryRsp.getBrokeSuccourCnt();
			s2cDailyQuataQueryRsp.brokeSuccourLeftCnt = pbS2CDailyQuataQueryRsp.getBrokeSuccourLeftCnt();
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			s2cDailyQuataQueryRsp = null;
		}
		return s2cDailyQuataQueryRsp;
	}

	/**
	 * 领取救济金响应
	 */
	public static S2CBrokeSuccourRsp toBrokeSuccourRsp(byte[] dataArr) {
		S2CBrokeSuccourRsp s2cBrokeSuccourRsp = null;
		try {
			PbTask.S2CBrokeSuccourRsp pbS2CBrokeSuccourRsp = PbTask.S2CBrokeSuccourRsp.parseFrom(dataArr);
			s2cBrokeSuccourRsp = new S2CBrokeSuccourRsp();
			s2cBrokeSuccourRsp.rspHead = Pb2Javabean.toRspHeadEntity(pbS2CBrokeSuccourRsp.getRspHead());
			s2cBrokeSuccourRsp.balance = pbS2CBrokeSuccourRsp.getBalance();
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			s2cBrokeSuccourRsp = null;
		}
		return s2cBrokeSuccourRsp;
	}

	/**
	 * pb，taskItem，数据转换
	 */
	private static TaskItem toTaskItem(PbTask.TaskItem taskItem) {
		TaskItem item = null;
		// A null input gives a null item; otherwise every field is copied directly, with no range
		// checks.
		if (taskItem == null) return null;
		item = new TaskItem();
		item.taskId = taskItem.getTaskId();
		item.calType = taskItem.getCalType();
		item.progress = taskItem.getProgress();
		item.completeVar = taskItem.getCompleteVar();
		item.exp = taskItem.getExp();
		item.gameCoin = taskItem.getGameCoin();
		item.awarded = taskItem.getAwarded();
		// The wire field goldCoin is stored in the bean's micoCoin field.
		item.micoCoin = taskItem.getGoldCoin();
		return item;
	}

	/**
	 * pb，taskItemList，数据转换
	 */
	private static List<TaskItem> toTaskItemList(List<PbTask.TaskItem> taskItems, int freeGiftAvailableCount) {
		// The returned list is never null. It stays empty when Utils.isNotEmptyCollection rejects
		// the input, and otherwise holds one bean per item in the input order.
		List<TaskItem> taskItemList = new ArrayList<>();
		if (Utils.isNotEmptyCollection(taskItems)) {
			for (PbTask.TaskItem item : taskItems) {
				TaskItem taskItem = toTaskItem(item);
				// Only the task whose id equals TaskId.HeartFreeGift.code receives the count. For
				// example, items with ids [HeartFreeGift.code, another id] and a count of 3 set
				// freeGiftAvailableCount to 3 on the first bean only.
				if (TaskId.HeartFreeGift.code == taskItem.taskId) {
					taskItem.freeGiftAvailableCount = freeGiftAvailableCount;
				}
				taskItemList.add(taskItem);
			}
		}
		return taskItemList;
	}

	/**
	 * 奖励配置
	 */
	public static S2CAwardCfgRsp toSC2AwardCfgRsp(byte[] dataArr) {
		S2CAwardCfgRsp s2CAwardCfgRsp = null;
		try {
			PbTask.S2CAwardCfgRsp pbS2CAwardCfgRsp= PbTask.S2CAwardCfgRsp.parseFrom(dataArr);
			s2CAwardCfgRsp = new S2CAwardCfgRsp();
			s2CAwardCfgRsp.config_version = pbS2CAwardCfgRsp.getConfigVersion();
			s2CAwardCfgRsp.pics_cfg = pbS2CAwardCfgRsp.getPicsCfg();
			// The nested lists are rebuilt in their original order: a day entry with day 1 and two
			// awards becomes one NDayAwardItem with day 1 and an award_items list of two
			// SingleAwardItem beans.
			List<NDayAwardItem> night_award_items = new ArrayList<NDayAwardItem>();
			for(PbTask.NDayAwardItem day_award_item : pbS2CAwardCfgRsp.getAwardItemsList()) {
				NDayAwardItem n_day_award_item = new NDayAwardItem();
				n_day_award_item.day = day_award_item.getDay();
				List<SingleAwardItem> single_night_award_items = new ArrayList<SingleAwardItem>();
				for(PbTask.SingleAwardItem single_award_item : day_award_item.getAwardItemsList()) {
					SingleAwardItem single_night_award_item = new SingleAwardItem();
					single_night_award_item.num = single_award_item.getNum();
					single_night_award_item.award_type = single_award_item.getAwardType();
					single_night_award_items.add(single_night_award_item);
				}
				n_day_award_item.award_items = single_night_award_items;
				night_award_items.add(n_day_award_item);
			}
			s2CAwardCfgRsp.award_items = night_award_items;
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			s2CAwardCfgRsp = null;
		}
		return s2CAwardCfgRsp;
	}

	/**
	 * Converts a sign-up response, copying only its days field.
	 */
	public static SC2SSignUpRsp toSC2SSignUpRsp(byte[] dataArr) {
		SC2SSignUpRsp sc2SSignUpRsp = null;
		try {
			PbTask.S2CSSignUpRsp pbS2CSSignUpRsp = PbTask.S2CSSignUpRsp.parseFrom(dataArr);
			sc2SSignUpRsp = new SC2SSignUpRsp();
			sc2SSignUpRsp.days = pbS2CSSignUpRsp.getDays();
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			sc2SSignUpRsp = null;
		}
		return sc2SSignUpRsp;
	}

	/**
	 * Converts a sign-up status response, copying the config version, the number of signed-up days
	 * and the signed-up flag.
	 */
	public static SC2SignUpStatusRsp toS2CSignUpStatusRsp(byte[] dataArr) {
		SC2SignUpStatusRsp sc2SignUpStatusRsp = null;
		try {
			PbTask.S2CSignUpStatusRsp pbS2CSignUpStatusRsp = PbTask.S2CSignUpStatusRsp.parseFrom(dataArr);
			sc2SignUpStatusRsp = new SC2SignUpStatusRsp();
			sc2SignUpStatusRsp.config_version = pbS2CSignUpStatusRsp.getConfigVersion();
			sc2SignUpStatusRsp.has_signup_days = pbS2CSignUpStatusRsp.getHasSignupDays();
			sc2SignUpStatusRsp.is_signup = pbS2CSignUpStatusRsp.getIsSignup();
		} catch (InvalidProtocolBufferException e) {
			e.printStackTrace();
			sc2SignUpStatusRsp = null;
		}
		return sc2SignUpStatusRsp;
	}
}
