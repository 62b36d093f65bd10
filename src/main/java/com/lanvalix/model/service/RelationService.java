/*
 * Gives static access to cached user relations, forwarding every call to the RelationCache
 * singleton.
 */
package com.lanvalix.model.service;

import com.lanvalix.common.logger.Ln;
import com.lanvalix.common.util.Utils;
import com.lanvalix.model.cache.RelationCache;
import com.lanvalix.model.vo.relation.RelationType;
import com.lanvalix.model.vo.relation.RelationVO;

import java.util.List;

/**
 * 用户关系服务
 */
public class RelationService {
	public static void clear(){
        RelationCache.INSTANCE.clear();
    }

	public static RelationVO getRelationVO(long uid){
		return RelationCache.INSTANCE.getRelationVO(uid);
	}
	
	public static RelationType getRelationType(long uid){
		// A uid with no cached relation is reported as NORMAL.
		RelationType relationType = RelationType.NORMAL;
		RelationVO relationVO = RelationCache.INSTANCE.getRelationVO(uid);
		if(!Utils.isNull(relationVO)){
			relationType = relationVO.getRelationType();
		}
		Ln.d("getRelationType:"+uid+","+relationType);
		return relationType;
	}
	
	public static void setRelationVO(RelationVO relationVO){
		// The argument must be non-null, since its uid and type are read for the log line before
		// saving.
		Ln.d("setRelation:"+relationVO.getUid()+","+relationVO.getRelationType());
		RelationCache.INSTANCE.saveRelationVO(relationVO);
	}
	
	public static int getRelationCount(){
		return RelationCache.INSTANCE.getRelationFollowCount();
	}
	
	public static void initRelationCount(){
		RelationCache.INSTANCE.initRelationCount();
	}
	
	public static void setRelationVOList(List<RelationVO> relationList) {
		RelationCache.INSTANCE.saveRelationVOList(relationList);
	}
}
