// Stand-in for the host platform: one file of a task's download list.
package kd.ebg.receipt.common.model.receipt;

import java.time.LocalDateTime;

import lombok.Data;

@Data
public class DownloadListDetail {
    private String queryFlag;
    private String expmsg;
    private LocalDateTime completeTime;
    private String fileName;
    private String fileLink;
}
