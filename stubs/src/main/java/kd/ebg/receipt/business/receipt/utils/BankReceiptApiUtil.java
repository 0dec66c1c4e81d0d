// Stand-in for the host platform: the files it keeps for a task, under <ebg.receipt.dir>/<yyyyMMdd>/<accNo>.
package kd.ebg.receipt.business.receipt.utils;

import java.io.File;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;

import kd.ebg.egf.common.utils.LocalDateUtil;

public class BankReceiptApiUtil {
    private final File fileDir;

    public BankReceiptApiUtil(String accNo, LocalDate transDate) {
        fileDir = new File(new File(System.getProperty("ebg.receipt.dir", "receipts"), LocalDateUtil.formatDate(transDate)), accNo);
    }

    public String getFileDir() {
        fileDir.mkdirs();
        return fileDir.getPath();
    }

    public List<String> getFileByName(String match, String suffix) {
        return Arrays.asList(new File(getFileDir()).list((dir, name) -> name.contains(match) && name.endsWith(suffix)));
    }
}
