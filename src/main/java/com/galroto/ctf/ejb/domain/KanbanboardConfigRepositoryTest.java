/*
 * Tests the JPA kanban board config repository using the base class's entity manager. Each test
 * builds a config through BoardTestUtils with two tracker ids and the three generated statuses,
 * reads it back through one of the repository's finders, and compares the result to the inputs.
 * The @Before method must hand the entity manager to the repository before any call. Two shared
 * helpers do the comparison, one for a single config and one for every config in an iterable, and
 * both match status configs to inputs by position.
 */
package com.galroto.ctf.ejb.domain;

import com.galroto.ctf.BoardTestUtils;
import com.galroto.ctf.common.kanbanboard.KanbanStatusData;
import com.galroto.ctf.common.server.kanbanboard.domain.KanbanboardBacklogConfig;
import com.galroto.ctf.common.server.kanbanboard.domain.KanbanboardConfig;
import com.galroto.ctf.common.server.kanbanboard.domain.KanbanboardStatusConfig;
import com.galroto.ctf.ejb.kanbanboard.domain.JPAKanbanboardConfigRepository;
import com.galroto.ctf.ejb.kanbanboard.domain.KanbanboardConfigRepository;
import com.galroto.ctf.server.kanbanboard.jpa.JPAKanbanboardStatusConfig;
import com.galroto.ctf.server.kanbanboard.jpa.JPAKanbanboardStatusMapping;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import org.jglue.cdiunit.AdditionalClasses;
import org.junit.Before;
import org.junit.Test;

@AdditionalClasses({JPAKanbanboardConfigRepository.class})
public class KanbanboardConfigRepositoryTest extends RepositoryTest {
    @Inject
    protected KanbanboardConfigRepository kanbanboardConfigRepository;
    
    @Before
    public void setup() {
    	// Runs before each test, and every test calls the repository, so this wiring must happen
    	// first.
    	kanbanboardConfigRepository.setEntityManager(getEntityManager());
    }
    
    @Test
    public void testCreate() throws Throwable {
    	List<String> trackerIds = new ArrayList<String>(); 
    	trackerIds.add("tracker1001"); 
    	trackerIds.add("tracker1002"); 
    	List<KanbanStatusData> statusDatas = getKanbanStatusData(); 
    	
    	// Validated straight from create's return value, with no finder in between.
    	KanbanboardConfig kanbanboardConfig = BoardTestUtils.createKanbanboardConfig(kanbanboardConfigRepository, "proj1001", trackerIds, statusDatas, "user1001");
    	validateKanbanboardConfig("proj1001", trackerIds, statusDatas, kanbanboardConfig);
    }
    
    @Test
    public void testFindKanbanboardConfig() {
    	List<String> trackerIds = new ArrayList<String>(); 
    	trackerIds.add("tracker1003"); 
    	trackerIds.add("tracker1004"); 
    	List<KanbanStatusData> statusData = getKanbanStatusData(); 
    	
    	KanbanboardConfig config = BoardTestUtils.createKanbanboardConfig(kanbanboardConfigRepository, "proj1002", trackerIds, statusData, "user1001");  
    	// The lookup uses the surrogate id the created config carries, so the finder must return
    	// the same project, trackers and statuses.
    	KanbanboardConfig kanbanboardConfig = kanbanboardConfigRepository.findKanbanboardConfig(config.getSurrogateId());
    	validateKanbanboardConfig("proj1002", trackerIds, statusData, kanbanboardConfig);
    }

    @Test
    public void testFindAllKanbanBoardConfigs() {
    	List<String> trackerIds = new ArrayList<String>(); 
    	trackerIds.add("tracker1003"); 
    	trackerIds.add("tracker1004"); 
    	List<KanbanStatusData> statusData = getKanbanStatusData(); 
    	
    	KanbanboardConfig config = BoardTestUtils.createKanbanboardConfig(kanbanboardConfigRepository, "proj1002", trackerIds, statusData, "user1001");  
   
    	// All configs of the project are fetched, and each one must match this test's trackers and
    	// statuses.
    	Iterable<KanbanboardConfig> kanbanboardConfig = kanbanboardConfigRepository.findAllKanbanBoardConfigs(config.getProjectId());
    	validateKanbanboard("proj1002", trackerIds, statusData, kanbanboardConfig);
    }
    
    @Test
	public void testFindDefaultKanbanboardConfig() {
		 List<String> trackerIds = new ArrayList<String>(); 
	    	trackerIds.add("tracker1003"); 
	    	trackerIds.add("tracker1004"); 
	    	List<KanbanStatusData> statusData = getKanbanStatusData(); 
	    	
	    	KanbanboardConfig config = BoardTestUtils.createKanbanboardConfig(kanbanboardConfigRepository, "proj1006", trackerIds, statusData, "user1001");  
	    	// Found by project alone; the helper created this config with the fixed true flag and
	    	// "default" argument.
	    	KanbanboardConfig kanbanboardConfig = kanbanboardConfigRepository.findDefaultKanbanboardConfig(config.getProjectId());
	    	validateKanbanboardConfig("proj1006", trackerIds, statusData, kanbanboardConfig);

	}
    
    @Test
    public void testFindAllBoardNames() {
    	 List<String> trackerIds = new ArrayList<String>(); 
 	    	trackerIds.add("tracker1003"); 
 	    	trackerIds.add("tracker1004"); 
 	    	List<KanbanStatusData> statusData = getKanbanStatusData(); 
 	    	
 	    	KanbanboardConfig config = BoardTestUtils.createKanbanboardConfig(kanbanboardConfigRepository, "proj1002", trackerIds, statusData, "user1001");  
 	    	
    	kanbanboardConfigRepository.findAllBoardNames(config.getProjectId(), config.getSurrogateId());
    }
    
    @Test
    public void testSetKanbanboardConfig() {
    	List<String> trackerIds = new ArrayList<String>(); 
    	trackerIds.add("tracker1003"); 
    	trackerIds.add("tracker1004"); 
    	List<KanbanStatusData> statusData = getKanbanStatusData(); 
    	
    	KanbanboardConfig config = BoardTestUtils.createKanbanboardConfig(kanbanboardConfigRepository, "proj1004", trackerIds, statusData, "user1001");  
    	KanbanboardConfig kanbanboardConfig = kanbanboardConfigRepository.findKanbanboardConfig(config.getSurrogateId());
    	validateKanbanboardConfig("proj1004", trackerIds, statusData, kanbanboardConfig);
    	
    	KanbanStatusData data = new KanbanStatusData();
    	data.setName("Open");
    	data.setDescription("Open-description");
    	// The same lists passed to the first create are extended here with a fourth status "Open"
    	// that has no tracker status list and a third tracker, so the second config should have 4
    	// status configs and 3 backlog configs.
    	statusData.add(data);
    	trackerIds.add("tracker1005");
    	
    	
    	
    	// A different project keeps this second config apart from the first; validation then
    	// expects the larger counts, and the null tracker list of "Open" skips its mapping check.
    	KanbanboardConfig config1 = BoardTestUtils.createKanbanboardConfig(kanbanboardConfigRepository, "proj1005", trackerIds, statusData, "user1001");  
    	KanbanboardConfig kanbanboardConfig1 = kanbanboardConfigRepository.findKanbanboardConfig(config1.getSurrogateId());
    	validateKanbanboardConfig("proj1005", trackerIds, statusData, kanbanboardConfig1);	
	
    }
    
    @Test
    public void testFindKanbanboardConfigInvalidConfigId(){
    	List<String> trackerIds = new ArrayList<String>(); 
    	trackerIds.add("tracker1003"); 
    	trackerIds.add("tracker1004"); 
    	List<KanbanStatusData> statusData = getKanbanStatusData(); 
    	
    	BoardTestUtils.createKanbanboardConfig(kanbanboardConfigRepository, "proj1003", trackerIds, statusData, "user1001");  
    	// No config is created with id -12, so the finder is expected to return null.
    	KanbanboardConfig kanbanboardConfig = kanbanboardConfigRepository.findKanbanboardConfig(-12);
    	assertEquals(null, kanbanboardConfig);
    }
    
    // Backlog configs are compared as a set: their count must equal the number of tracker ids, and
    // each backlog tracker id must be in the list, in any order. Status configs are compared by
    // index, so the repository must return them in input order, and each must be a
    // JPAKanbanboardStatusConfig or the cast fails.
    private void validateKanbanboardConfig(String projectId, List<String> trackerIds, List<KanbanStatusData>  statusDatas, KanbanboardConfig kanbanboardConfig){
    	assertEquals(projectId, kanbanboardConfig.getProjectId());
    	
    	//assert KanbanboardBacklogConfig
    	Set<? extends KanbanboardBacklogConfig> kanbanboardBacklogConfigs = kanbanboardConfig.getKanbanboardBacklogConfig();
    	    	
    	assertEquals(trackerIds.size(), kanbanboardBacklogConfigs.size());
    	for (KanbanboardBacklogConfig backlogConfig :  kanbanboardBacklogConfigs){
    		assertEquals(true, trackerIds.contains(backlogConfig.getBacklogTrackerId()));
    	}
    	
    	//assert KanbanStatusConfig
    	List<? extends KanbanboardStatusConfig> kanbanStatusConfigs = kanbanboardConfig.getKanbanboardStatusConfig();
    	assertEquals(statusDatas.size(), kanbanStatusConfigs.size());
    	
    	for (int i = 0; i < kanbanStatusConfigs.size(); i++) {
    		JPAKanbanboardStatusConfig kanbanStatusConfig = (JPAKanbanboardStatusConfig) kanbanStatusConfigs.get(i);
    		Set<JPAKanbanboardStatusMapping> kanbanboardStatusMappings = kanbanStatusConfig.getKanbanboardStatusMapping(); 
    		List<String> trackerStatusInpList = statusDatas.get(i).getTrackerStatusList();
    		// A status with a null tracker status list, such as "Open" in
    		// testSetKanbanboardConfig, has its mapping count left unchecked; with
    		// getKanbanStatusData each status expects 2 mappings.
    		if(trackerStatusInpList != null){
    			assertEquals(trackerStatusInpList.size(), kanbanboardStatusMappings.size());
    		}
    	}
    }
    
    // Applies the same checks as validateKanbanboardConfig to every config in the iterable; an
    // empty iterable runs the loop zero times and asserts nothing.
    private void validateKanbanboard(String projectid, List<String> trackerIds, List<KanbanStatusData>  statusData, Iterable<KanbanboardConfig> kanbanboardConfigs){
    	System.out.println("list size "+ kanbanboardConfigs);
    		for (KanbanboardConfig config : kanbanboardConfigs){
    			assertEquals(projectid, config.getProjectId());
    	    	//assert KanbanboardBacklogConfig
    	    	Set<? extends KanbanboardBacklogConfig> kanbanboardBacklogConfigs = config.getKanbanboardBacklogConfig();
    	    	    	
    	    	assertEquals(trackerIds.size(), kanbanboardBacklogConfigs.size());
    	    	for (KanbanboardBacklogConfig backlogConfig :  kanbanboardBacklogConfigs){
    	    		assertEquals(true, trackerIds.contains(backlogConfig.getBacklogTrackerId()));
    	    	}
    	    	
    	    	//assert KanbanStatusConfig
    	    	List<? extends KanbanboardStatusConfig> kanbanStatusConfigs = config.getKanbanboardStatusConfig();
    	    	assertEquals(statusData.size(), kanbanStatusConfigs.size());
    	    	
    	    	for (int i = 0; i < kanbanStatusConfigs.size(); i++) {
    	    		JPAKanbanboardStatusConfig kanbanStatusConfig = (JPAKanbanboardStatusConfig) kanbanStatusConfigs.get(i);
    	    		Set<JPAKanbanboardStatusMapping> kanbanboardStatusMappings = kanbanStatusConfig.getKanbanboardStatusMapping(); 
    	    		List<String> trackerStatusInpList = statusData.get(i).getTrackerStatusList();
    	    		if(trackerStatusInpList != null){
    	    			assertEquals(trackerStatusInpList.size(), kanbanboardStatusMappings.size());
    	    		}
    	    	}
    		}
    }
    
    // Builds a fresh list on every call, so tests that add to it don't affect each other. It holds
    // 3 statuses, status-0 to status-2, with descriptions statusDesc-0 to statusDesc-2, and each
    // has 2 tracker status ids.
    private List<KanbanStatusData> getKanbanStatusData(){
		String statusName = "status-";
		String statusDesc = "statusDesc-";
		String trackerStatusId = "fldv";
		List<String> trackerStatusList = null;
		
		List<KanbanStatusData> kanbanStatusList = new ArrayList<KanbanStatusData>();
		
		for(int i = 0; i < 3; i++){ 

			KanbanStatusData statusData = new KanbanStatusData();
			statusData.setName(statusName+i);
			statusData.setDescription(statusDesc+i);
						
			// A new list per status keeps the three statuses from sharing one tracker status list.
			trackerStatusList = new ArrayList<String>();
			for(int j = 0; j < 2; j++){
					// String concatenation runs left to right, so i and j are appended as digits,
					// not summed: i=1, j=0 gives "fldv10", and status 2 gets "fldv20" and
					// "fldv21".
					trackerStatusList.add(trackerStatusId+i+j);			
			}
			statusData.setTrackerStatusList(trackerStatusList);
			kanbanStatusList.add(statusData);
		}
		return kanbanStatusList;
    }
    
}
