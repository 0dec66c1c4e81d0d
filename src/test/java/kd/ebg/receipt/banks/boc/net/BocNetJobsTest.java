/*
 * Runs the BOC jobs end to end. startBank fills a temporary bank folder with receipts, statements
 * and pushed files, stores the settings of login "T" as system properties named "T.<key>", and
 * starts BankFront on that folder. Each test runs the jobs through HostExample.run with
 * BocNetMetaDataImpl and compares the sorted names of the returned details. @Before gives each
 * test its own platform folder and clears the switches a test may set.
 */
package kd.ebg.receipt.banks.boc.net;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.List;
import java.util.stream.Collectors;
import java.util.zip.ZipFile;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.receipt.banks.boc.net.service.receipt.BankReceiptFetchListImpl;
import kd.ebg.receipt.banks.boc.net.service.reconciliation.api.BankBalanceReconciliationFeedBack;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.utils.BankReceiptApiUtil;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import standin.BankFront;
import standin.HostExample;

public class BocNetJobsTest {

    @ClassRule
    public static TemporaryFolder folder = new TemporaryFolder();

    private static final LocalDate DAY = LocalDate.of(2026, 12, 1);

    @BeforeClass
    public static void startBank() throws Exception {
        Path bank = folder.newFolder().toPath();
        // Each file's text is its own path; the push names differ in user, account and day, and
        // one is a pdf, so the assertions show which files are picked.
        for (String file : asList("receipts/A1/20261201/r1.pdf", "receipts/A1/20261201/r2.pdf", "statements/A1_202611.txt", "statements/A1_202612.txt",
                "push/C1_20261201_U1_A1.zip", "push/C1_20261201_U2_A1.zip", "push/C1_20261201_U1_A2.zip", "push/C1_20261202_U1_A1.zip", "push/C1_20261201_U1_A1.pdf")) {
            write(bank.resolve(file));
        }
        // Key and value pairs, read two at a time by the loop below; both ports are free ones
        // found by port().
        String[] settings = {"custid", "C1", "cusopr", "OP", "oprpwd", "pw", "front_ip", "127.0.0.1", "front_port", port(),
                "ftp_ip", "127.0.0.1", "ftp_port", port(), "ftp_username", "bank", "ftp_password", "push"};
        for (int i = 0; i < settings.length; i += 2) {
            System.setProperty("T." + settings[i], settings[i + 1]);
        }
        // The name and feedback calls read the login from EBContext rather than from their
        // request.
        EBContext.getContext().setBankLoginID("T");
        BankFront.start("T", bank);
    }

    @Before
    public void newPlatformFolder() throws IOException {
        System.setProperty("ebg.receipt.dir", folder.newFolder().getPath());
        // Cleared so that a switch set by one test does not carry into the next.
        for (String name : asList("is_active_push", "receipt_achieve_way", "receipt_user_no", "isDownloadOverdueReconciliation")) {
            System.clearProperty("T." + name);
        }
    }

    @Test
    public void receiptsFromTheBank() throws Exception {
        assertTrue(new BankReceiptFetchListImpl().isBreak());
        // Without push, the first returned name is a zip in the platform folder holding two
        // entries, the two receipts of A1 for DAY.
        try (ZipFile zip = new ZipFile(held(run(false, DAY).get(0)))) {
            assertEquals(2, zip.size());
        }
        assertThrows(ReceiptException.class, () -> run(false, DAY.plusDays(1)));
    }

    @Test
    public void receiptsPushedOverSftp() throws Exception {
        System.setProperty("T.is_active_push", "true");
        // Only A1 zips of DAY come back; the A2 zip, the next day's zip and the pdf are left out.
        assertEquals(asList("C1_20261201_U1_A1.zip", "C1_20261201_U2_A1.zip"), run(false, DAY));
        assertTrue(held("C1_20261201_U2_A1.zip").isFile());
        System.setProperty("T.receipt_user_no", "U1");
        // Setting receipt_user_no narrows the list to that user's zip.
        assertEquals(asList("C1_20261201_U1_A1.zip"), run(false, DAY));
        // Nothing was pushed for two days after DAY, so the run fails.
        assertThrows(ReceiptException.class, () -> run(false, DAY.plusDays(2)));
    }

    @Test
    public void receiptsPushedAndHeldByThePlatform() throws Exception {
        System.setProperty("T.is_active_push", "true");
        System.setProperty("T.receipt_achieve_way", "bank_login");
        System.setProperty("T.receipt_user_no", "U1");
        // bank_login copies nothing, so the files are put in the platform folder beforehand.
        write(held("C1_20261201_U1_A1.zip").toPath());
        write(held("C1_20261201_U2_A1.zip").toPath());
        assertEquals(asList("C1_20261201_U1_A1.zip"), run(false, DAY));
    }

    @Test
    public void statementsAndFeedback() throws Exception {
        assertEquals(asList("A1_202612.txt"), run(true, DAY));
        assertTrue(held("balanceReconciliation/A1_202612.txt").isFile());
        System.setProperty("T.isDownloadOverdueReconciliation", "true");
        // With overdue on, the earlier statement is listed as well, until feedBack for its month
        // drops it from the list.
        assertEquals(asList("A1_202611.txt", "A1_202612.txt"), run(true, DAY));
        feedBack(DAY.minusMonths(1));
        assertEquals(asList("A1_202612.txt"), run(true, DAY));
        // Feedback for a month with no statement is rejected.
        assertThrows(ReceiptException.class, () -> feedBack(DAY.minusMonths(2)));
    }

    private static List<String> run(boolean reconciliation, LocalDate date) throws Exception {
        List<DownloadListDetail> details = HostExample.run(new BocNetMetaDataImpl(), reconciliation, "T", "A1", date);
        return details.stream().map(DownloadListDetail::getFileName).sorted().collect(Collectors.toList());
    }

    private static void feedBack(LocalDate month) {
        new BankBalanceReconciliationFeedBack().doBiz(BankReceiptRequest.builder().accNo("A1").transDate(month).checkResult("0").build());
    }

    private static File held(String name) {
        return new File(new BankReceiptApiUtil("A1", DAY).getFileDir(), name);
    }

    private static void write(Path file) throws IOException {
        Files.createDirectories(file.getParent());
        Files.write(file, file.toString().getBytes());
    }

    /**
     * Binding port 0 gets a free port, but the port is released before use, so it is only known to
     * be free at that moment.
     */
    private static String port() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return String.valueOf(socket.getLocalPort());
        }
    }
}
