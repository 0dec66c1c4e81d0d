// Stand-in for the host platform: the download lists of tasks, kept in memory.
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> details = new ConcurrentHashMap<>();

    public void save(Long taskId, List<DownloadListDetail> list) {
        details.put(taskId, list);
    }

    public List<DownloadListDetail> findByTaskId(Long taskId) {
        return details.getOrDefault(taskId, new ArrayList<>());
    }
}
