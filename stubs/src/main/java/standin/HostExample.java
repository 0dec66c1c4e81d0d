// The host's part, as an example: loads a bank login's settings and the channel, and runs the services it registers.
package standin;

import com.google.common.collect.Iterables;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.boc.net.BocNetMetaDataImpl;
import kd.ebg.receipt.banks.boc.net.constants.BocNetConstants;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.atom.IBankReconciliationHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class HostExample {
    private static long taskId;

    public static void main(String[] args) throws Exception {
        load(args[0]);
        BocNetMetaDataImpl meta = new BocNetMetaDataImpl();
        meta.baseConfigInit();
        meta.metaDataInit();
        EBContext.getContext().setBankLoginID(args[1]);
        try {
            if (args[2].equals("meta")) {
                printMeta(meta);
                return;
            }
            LocalDate date = LocalDate.parse(args[4]);
            for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
                if (args[2].equals("feedback") && IBankReceipt.class.isAssignableFrom(type)) {
                    BankReceiptRequest request = BankReceiptRequest.builder().accNo(args[3]).transDate(date).checkResult(args[5]).build();
                    System.out.println(((BankReceiptResponseEB) ((IBankReceipt) type.newInstance()).doBiz(request)).getData());
                }
            }
            boolean reconciliation = args[2].equals("reconciliation");
            if (reconciliation && !(meta.isSupportReconciliation() && "true".equals(System.getProperty(args[1] + ".isSupportReconciliation")))) {
                System.out.println("Reconciliation is off for " + args[1]);
            } else if (reconciliation || args[2].equals("receipt")) {
                run(meta, reconciliation, args[1], args[3], date);
                File dir = new File(new BankReceiptApiUtil(args[3], date).getFileDir(), reconciliation ? BocNetConstants.BALANCE_RECONCILIATION : "");
                System.out.println(dir + ": " + Arrays.toString(dir.list()));
            }
        } catch (ReceiptException e) {
            System.out.println(e.getMessage());
            System.exit(1);
        }
    }

    // Settings already given with -D win over the file's.
    public static void load(String file) throws IOException {
        Properties properties = new Properties();
        try (Reader reader = Files.newBufferedReader(Paths.get(file))) {
            properties.load(reader);
        }
        properties.forEach(System.getProperties()::putIfAbsent);
    }

    // A handle that breaks ends the run; the next schedule runs at once.
    public static List<DownloadListDetail> run(BocNetMetaDataImpl meta, boolean reconciliation, String bankLoginId, String accNo, LocalDate date)
            throws ReflectiveOperationException {
        BankReceiptHandleRequest task = new BankReceiptHandleRequest();
        task.setTaskId(++taskId);
        task.setTaskStatus(TaskStatus.PROCESSING.getId());
        task.setAccNo(accNo);
        task.setTransDate(date);
        task.setBankLoginId(bankLoginId);
        DownloadListDetailService service = SpringContextUtil.getBean(DownloadListDetailService.class);
        for (int schedule = 0; schedule < 2 && task.getTaskStatus() != TaskStatus.SUCCESS.getId(); schedule++) {
            for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
                if (!IBankReceiptHandle.class.isAssignableFrom(type) || IBankReconciliationHandle.class.isAssignableFrom(type) != reconciliation) {
                    continue;
                }
                IBankReceiptHandle handle = (IBankReceiptHandle) type.newInstance();
                if (handle.match(task)) {
                    service.save(task.getTaskId(), handle.doBiz(task).getData());
                    task.setTaskStatus(task.getTaskStatus() + 1);
                    if (handle.isBreak()) {
                        break;
                    }
                }
            }
        }
        return service.findByTaskId(task.getTaskId());
    }

    private static void printMeta(BocNetMetaDataImpl meta) throws ReflectiveOperationException {
        System.out.println(meta.getKeyNames() + " " + meta.getBankShortName() + ": " + meta.getBankVersionName() + " " + meta.getBankVersionID());
        for (BankLoginConfig config : Iterables.concat(meta.getBankLoginExtraConfig(), meta.getBankLoginReceiptBaseConfig(), meta.getReconciliationConfig())) {
            System.out.println("  " + config.getKey() + " = \"" + config.getDefaultValue() + "\" " + config.getName() + " " + config.getOptionValues());
        }
        for (Class<? extends IBankService> type : meta.getBizImplClasses()) {
            IBankService service = type.newInstance();
            System.out.println("  " + service.getBizCode() + ": " + service.getBizDesc());
        }
        System.out.println(meta.getDetailNoRule());
    }
}
