// Stand-in for the bank: its front machine (HTTP, the channel's messages) and the SFTP server it pushes receipts to.
package standin;

import static kd.ebg.receipt.banks.boc.net.service.receipt.util.BocNetApiUtils.getTag;

import com.google.common.io.ByteStreams;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.server.keyprovider.SimpleGeneratorHostKeyProvider;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;

public class BankFront {
    private final String login;
    private final Path dataDir;
    private final Set<String> tokens = new HashSet<>();
    private final Set<String> fedBack = new HashSet<>();
    private final Map<String, byte[]> zips = new HashMap<>();

    private BankFront(String login, Path dataDir) {
        this.login = login;
        this.dataDir = dataDir;
    }

    public static void main(String[] args) throws Exception {
        HostExample.load(args[0]);
        start(args[1], Paths.get(args[2]));
    }

    public static void start(String login, Path dataDir) throws IOException {
        BankFront front = new BankFront(login, dataDir);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(front.setting("front_port"))), 0);
        http.createContext("/", front::handle);
        http.start();
        Files.createDirectories(dataDir.resolve("push"));
        Files.createDirectories(dataDir.resolve("statements"));
        SshServer sftp = SshServer.setUpDefaultServer();
        sftp.setHost("127.0.0.1");
        sftp.setPort(Integer.parseInt(front.setting("ftp_port")));
        sftp.setKeyPairProvider(new SimpleGeneratorHostKeyProvider());
        sftp.setPasswordAuthenticator((user, password, session) -> user.equals(front.setting("ftp_username")) && password.equals(front.setting("ftp_password")));
        sftp.setSubsystemFactories(Collections.singletonList(new SftpSubsystemFactory()));
        sftp.setFileSystemFactory(new VirtualFileSystemFactory(dataDir.resolve("push").toAbsolutePath()));
        sftp.start();
    }

    private String setting(String name) {
        return System.getProperty(login + "." + name, "");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String charset = System.getProperty(login + ".charset", "UTF-8");
        String request = new String(ByteStreams.toByteArray(exchange.getRequestBody()), charset);
        String answer;
        try {
            answer = "<rspcod>0000</rspcod><rspmsg>ok</rspmsg></head><trans>" + answer(request);
        } catch (IllegalArgumentException e) {
            answer = "<rspcod>9999</rspcod><rspmsg>" + e.getMessage() + "</rspmsg></head><trans>";
        }
        byte[] body = ("<msg><head>" + answer + "</trans></msg>").getBytes(charset);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }

    private String answer(String request) throws IOException {
        String code = getTag(request, "trncod");
        if (code.equals("login")) {
            for (String name : new String[]{"custid", "cusopr", "oprpwd"}) {
                if (!getTag(request, name).equals(setting(name))) {
                    throw new IllegalArgumentException("login refused: " + name);
                }
            }
            String token = UUID.randomUUID().toString();
            tokens.add(token);
            return "<token>" + token + "</token>";
        }
        if (!tokens.contains(getTag(request, "token"))) {
            throw new IllegalArgumentException("token not valid");
        }
        String accNo = getTag(request, "actacn");
        String fileName = getTag(request, "filename");
        File statements = dataDir.resolve("statements").toFile();
        String statement = accNo + "_" + getTag(request, "month") + ".txt";
        switch (code) {
            case "receiptname":
                File[] receipts = dataDir.resolve("receipts").resolve(accNo).resolve(getTag(request, "date")).toFile().listFiles();
                if (receipts == null || receipts.length == 0) {
                    throw new IllegalArgumentException("no receipts on that day");
                }
                ByteArrayOutputStream zip = new ByteArrayOutputStream();
                try (ZipOutputStream out = new ZipOutputStream(zip)) {
                    for (File receipt : receipts) {
                        out.putNextEntry(new ZipEntry(receipt.getName()));
                        out.write(Files.readAllBytes(receipt.toPath()));
                    }
                }
                String name = accNo + "_" + getTag(request, "date") + "_" + zips.size() + ".zip";
                zips.put(name, zip.toByteArray());
                return "<filename>" + name + "</filename>";
            case "download":
                File file = new File(statements, fileName);
                byte[] content = zips.containsKey(fileName) ? zips.get(fileName) : file.isFile() ? Files.readAllBytes(file.toPath()) : null;
                if (content == null) {
                    throw new IllegalArgumentException("no such file: " + fileName);
                }
                return "<content>" + Base64.getEncoder().encodeToString(content) + "</content>";
            case "reconlist":
                StringBuilder names = new StringBuilder();
                for (String each : statements.list()) {
                    if (each.equals(statement) || getTag(request, "overdue").equals("true") && !fedBack.contains(each)
                            && each.startsWith(accNo + "_") && each.compareTo(statement) < 0) {
                        names.append("<filename>").append(each).append("</filename>");
                    }
                }
                return names.toString();
            case "feedback":
                if (!new File(statements, statement).isFile()) {
                    throw new IllegalArgumentException("no such statement");
                }
                fedBack.add(statement);
                return "";
            default:
                throw new IllegalArgumentException("unknown trncod " + code);
        }
    }
}
