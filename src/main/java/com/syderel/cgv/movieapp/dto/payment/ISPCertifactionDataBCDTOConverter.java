/*
 * Copies the card-certification fields of a parsed ISPCertifactionDataBCDTO into a new
 * ISPCertifactionDataBCData, pairing each getter with the matching setter and passing each String
 * through unchanged. The DTO is stored at construction and read only when convert runs, so changes
 * made to it in between show up in the result.
 */
package com.syderel.cgv.movieapp.dto.payment;

import com.syderel.cgv.movieapp.payment.dto.ISPCertifactionDataBCData;

public class ISPCertifactionDataBCDTOConverter {
    ISPCertifactionDataBCDTO dto;

    public ISPCertifactionDataBCDTOConverter(ISPCertifactionDataBCDTO dto) {
        this.dto = dto;
    }
    public ISPCertifactionDataBCData convert()
    {
        // Each call builds a fresh object; resultCode and resultMessage are not copied, so only
        // the DTO holds them.
        ISPCertifactionDataBCData data = new ISPCertifactionDataBCData();
        data.setSeq(dto.getSeq());
        data.setReg_Date(dto.getReg_Date());
        data.setTid(dto.getTid());
        data.setMessage(dto.getMessage());
        data.setSessionKey(dto.getSessionKey());
        data.setEncData(dto.getEncData());
        data.setKvpCardCode(dto.getKvpCardCode());
        data.setVpPredisRetCode(dto.getVpPredisRetCode());
        data.setVpPredisRcount(dto.getVpPredisRcount());
        data.setVpPredisRetAmount(dto.getVpPredisRetAmount());
        data.setVpPredisDisamountTot(dto.getVpPredisDisamountTot());
        data.setVpPredisMamount(dto.getVpPredisMamount());
        data.setVpPredisMemCode(dto.getVpPredisMemCode());
        data.setVpPredisCamCode(dto.getVpPredisCamCode());
        data.setVpPredisDisamountM001(dto.getVpPredisDisamountM001());
        data.setVpPredisDisamountM901(dto.getVpPredisDisamountM901());
        data.setVpPredisDisamountM902(dto.getVpPredisDisamountM902());
        data.setVpPredisAmount(dto.getVpPredisAmount());
        return data;
    }
}
