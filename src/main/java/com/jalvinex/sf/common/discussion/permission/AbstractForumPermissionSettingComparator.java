package com.jalvinex.sf.common.discussion.permission;

import com.galroto.ctf.core.service.CoreService;
import com.jalvinex.sf.common.logger.Logger;
import com.jalvinex.sf.server.services.ServiceUtil;
import com.jalvinex.sf.server.services.configuration.ConfigurationDO;
import com.jalvinex.sf.server.types.UserSessionKey;

import java.util.List;

/**
 * Contain code common to the compare more restrictive checks for forum
 * settings.
 */
public abstract class AbstractForumPermissionSettingComparator {

   private static final Logger smLogger = Logger.getLogger(AbstractForumPermissionSettingComparator.class);

   private List<Integer> mOrderList;

   private ConfigurationDO mConfigDO;

   private CoreService mCoreService;


   /**
    * The configuration is fetched once and then reused for every later call on this instance.
    */
   protected ConfigurationDO getConfig() {
      if (mConfigDO == null) {
         mConfigDO = ServiceUtil.getConfigurationService().getConfiguration(new UserSessionKey[0]);
      }
      return mConfigDO;
   }

   protected CoreService getCoreService() {
      if (mCoreService == null) {
         mCoreService = ServiceUtil.getCoreService();
      }
      return mCoreService;
   }

   /**
    * The order list is built on first use and kept. A subclass's getRestrictionOrderList therefore
    * runs once per instance.
    */
   protected List<Integer> getOrderList() {
      if(mOrderList == null) {
         mOrderList = getRestrictionOrderList();
      }
      return mOrderList;
   }

   /**
    * Returns the valid forum setting ids.
    *
    * Each element in the List is an {@link java.lang.Integer}.
    */
   protected abstract List<Integer> getRestrictionOrderList();

   /**
    * Checks that the given setting id is one of the valid ids and returns it.
    * @param restriction
    * @throws Exception if the id is not in the order list
    */
   private Integer getRestrictionOrder(Integer restriction) throws Exception {
      // The list is only used to check membership. An id outside it throws, and the callers turn
      // that into SfSystemException.
      if(!getOrderList().contains(restriction)) {
         throw new Exception("Invalid forum setting id: " + restriction);
      }
      return restriction;
   }

   /**
    * The most restrictive setting is the numerically smaller id, not the earlier list position;
    * e.g. settings 3 and 1 give 1. On a tie the second value is returned.
    */
   protected Integer getMostRestrictive(int setting1, int setting2) throws Exception {
      Integer i1 = getRestrictionOrder(new Integer(setting1));
      Integer i2 = getRestrictionOrder(new Integer(setting2));

      return (i1.intValue() < i2.intValue())? i1 : i2;
   }

   /**
    * Domain and project are combined first, then the forum setting. Every one of the three ids
    * must be in the order list, or this throws.
    */
   protected Integer getMostRestrictive(int domainSetting, int projectSetting, int forumSetting) throws Exception {
      Integer leastRestrictionSoFar = getMostRestrictive(domainSetting, projectSetting);
      Integer forumSettingI = getRestrictionOrder(new Integer(forumSetting));
      return (forumSettingI.intValue() < leastRestrictionSoFar.intValue()) ? forumSettingI : leastRestrictionSoFar;
   }
}
