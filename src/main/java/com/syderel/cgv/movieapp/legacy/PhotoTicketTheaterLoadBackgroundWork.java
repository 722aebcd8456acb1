/*
 * Loads the theaters available for photo tickets and groups them by area. call posts to the
 * ListPhotoTicketTheaters endpoint, takes the result text from the response, and hands it to
 * parse. parse clears and refills the list passed to the constructor, and call returns that same
 * list, so the caller's list object is shared and modified in place.
 */
package com.syderel.cgv.movieapp.legacy;

import com.syderel.cgv.movieapp.common.network.HttpUrlBuilder;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionExecutor;
import com.syderel.cgv.movieapp.common.protocol.HttpTransactionRequest;
import com.syderel.cgv.movieapp.domain.phototicket.Area;
import com.syderel.cgv.movieapp.domain.phototicket.Theater;
import com.syderel.cgv.movieapp.dto.phototicket.ListPhotoTicketTheaters;

import java.util.List;
import java.util.concurrent.Callable;

public class PhotoTicketTheaterLoadBackgroundWork implements Callable<List<Area>> {
    private List<Area> areas;

    public PhotoTicketTheaterLoadBackgroundWork(List<Area> areas) {
        this.areas = areas;
    }

    @Override
    public List<Area> call() throws Exception {
        HttpTransactionExecutor executor = new HttpTransactionExecutor(
                HttpTransactionRequest.Method.POST,
                new HttpUrlBuilder.Builder("/ws3/theater.asmx/ListPhotoTicketTheaters").build(),
                HttpTransactionRequest.ContentType.XML
        );
        executor.setExistHttpHeader(true);

        ListPhotoTicketTheaters listPhotoTicketTheaters =
                (ListPhotoTicketTheaters) executor.execute(ListPhotoTicketTheaters.class).getResponseData();

        // 응답 데이터를 분석한다.
        parse(listPhotoTicketTheaters.getResult());

        return areas;
    }

    /**
     * Pipes are turned into colons before splitting, so both act as one separator. For example,
     * "A1|Main:North" yields theater code A1, name Main and area North. "A1||North" gives an empty
     * name: the area is still created, but no theater is added to it. A line with fewer than three
     * columns throws ArrayIndexOutOfBoundsException.
     */
    public void parse(String areasText) {

        // 지역, 극장 정보를 초기화한다.
        areas.clear();

        String[] lines = areasText.split("\n");
        for (String line : lines) {
            String[] columns = line.replace("|", ":").split(":");
            Area area = new Area();
            // Areas built here always get an empty code.
            area.setCode("");
            area.setName(columns[2]);
            Theater theater = new Theater();
            theater.setCode(columns[0]);
            theater.setName(columns[1]);
            theater.setArea(area);


            boolean cretaeNewArea = true;

            // Areas are matched by name only. A theater with an empty name is skipped, yet its
            // area still counts as matched, so an area can end up with no theaters.
            for (int j = 0; j < areas.size(); j++) {
                Area arrayArea = areas.get(j);

                if (arrayArea.getName().equals(theater.getArea().getName())) {
                    if (theater.getName().length() > 0)
                        arrayArea.getTheaters().add(theater);

                    cretaeNewArea = false;
                }
            }

            // When no existing area matched, the area built for this line is appended, so areas
            // keep the order in which they were first seen.
            if (cretaeNewArea) {
                new Area().setName(theater.getArea().getName());

                if (theater.getName().length() > 0)
                    area.getTheaters().add(theater);

                areas.add(area);
            }
        }
    }
}
