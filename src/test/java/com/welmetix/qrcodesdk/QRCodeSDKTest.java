package com.welmetix.qrcodesdk;

import com.braledor.traffic.domain.bean.certification.CertificationResponse;
import com.braledor.traffic.hohhot.AppTest;
import com.braledor.traffic.hohhot.global.TestApp;
import com.braledor.traffic.hohhot.module.riding.qr.presentation.QRFragmentTest;
import com.braledor.traffic.hohhot.service.certification.data.repository.datastore.CertificationRemoteDataStore;

import org.junit.Before;
import org.junit.Test;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class QRCodeSDKTest extends AppTest {

    @Before
    public void setUp() throws Exception {
        QRFragmentTest.freshDevice();
    }

    @Test
    public void installsAndStoresTheCertificateTheServerIssuesForTheUsersKey() {
        String phone = "13912345520";
        TestApp.server.userFor(phone).state = "1";
        signIn(phone);
        // The expiry time reads 0 while no certificate is installed, so a nonzero value marks the
        // install as done.
        waitFor(() -> QRCodeSDK.getCertExpTime() != 0);

        Map<String, Object> issued = TestApp.server.userFor(phone).data;
        CertBean stored = CertBean.getCert();
        assertEquals(issued.get("cer"), stored.getUserCert());
        assertEquals(issued.get("publicKey"), stored.getUserPublicKey());
        assertEquals(issued.get("cerExpTime"), stored.getExpTime());
        assertEquals(1, stored.getKeyID());
        assertTrue(Math.abs(QRCodeSDK.getCertGenTime() - System.currentTimeMillis() / 1000) < 60);
    }

    @Test
    public void refusesACertificateThatFailsItsChecks() {
        String phone = "13912345521";
        signIn(phone);
        waitFor(() -> QRCodeSDK.getCertExpTime() != 0);
        QRCodeSDK.clearCert();
        // The app's request for a certificate, which makes the user key, without installing it.
        CertificationResponse cert = new CertificationRemoteDataStore().fetchCertification().blockingFirst();
        String issuer = cert.getKeyCer();
        char last = issuer.charAt(issuer.length() - 1);
        // Flipping the last character between '0' and '1' (any other last character becomes '0')
        // always changes the string, e.g. a text ending in 30 ends in 31.
        String forged = issuer.substring(0, issuer.length() - 1) + (last == '0' ? '1' : '0');
        String version = String.valueOf(cert.getKeyVersion());
        String qrVersion = String.valueOf(cert.getQRVersion());

        assertFalse(QRCodeSDK.installCertificate(forged, cert.getCer(), version, qrVersion));
        assertEquals("发码方证书验证失败", QRCodeSDK.getLastError());
        // Each of these calls changes one input from the set that installs successfully below, so
        // its refusal comes from that input alone.
        assertFalse(QRCodeSDK.installCertificate(issuer, cert.getCer(), "2", qrVersion));
        assertFalse(QRCodeSDK.installCertificate(issuer, cert.getCer(), version, "2"));
        assertEquals(0, QRCodeSDK.getCertExpTime());

        assertTrue(QRCodeSDK.installCertificate(issuer, cert.getCer(), version, qrVersion));
        // A certificate over another key than the one the app holds is refused; the stored one stays.
        QRCodeSDK.generateUserKeyPair();
        assertFalse(QRCodeSDK.installCertificate(issuer, cert.getCer(), version, qrVersion));
        assertEquals("用户证书公钥检查失败", QRCodeSDK.getLastError());
        assertEquals(cert.getCer(), CertBean.getCert().getUserCert());
    }
}
